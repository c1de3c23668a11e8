/*
 * Turns an incoming push message map into a typed intercom call event. The constructor pulls one
 * JSON object out of the message. getPush then reads that object's event field and hands it to one
 * of two builders. Any exception while building, such as a missing required key, yields
 * IotPush.Unknown instead of a partial result.
 */
package com.valsavo.client.modules.iot.intercoms

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.strings.R

import org.json.JSONArray
import org.json.JSONObject

class CallPushManager(messageData: Map<*, *>) {
    companion object {
        private const val EVENT = "event"
        private const val PAYLOAD = "json_payload"
    }

    /**
     * Parsed once, at construction. When json_payload is present, its string form is treated as
     * the whole message and the other map entries are ignored.
     */
    private val messageJson: JSONObject =
        if (messageData.containsKey(PAYLOAD))
            JSONObject(messageData[PAYLOAD].toString())
        else
            JSONObject(messageData)

    private fun buildIncomingCallPush(): IotPush.IotIncomingCallPush {
        // target_relays arrives as a JSON-encoded string rather than a nested array, so it is read
        // as text and parsed a second time.
        val targetRelays = JSONArray(messageJson.getString("target_relays"))
        return IotPush.IotIncomingCallPush(
            sessionId = messageJson.getInt("call_session_id"),
            sessionNumber = messageJson.getString("call_session_identifier"),
            sessionStartedAt = messageJson.getString("notified_at"),
            sessionProxy = messageJson.getString("proxy"),
            intercomId = try {
                // An empty relay list or a missing id gives intercomId 0 instead of failing the
                // whole push.
                targetRelays.getJSONObject(0).getInt("id")
            } catch (_: Throwable) {
                0
            },
            intercomName = try {
                // Fallback order is the first relay's non-blank name, then intercom_name, then the
                // localized without_name string. For example, a name of "" with no intercom_name
                // gives the default.
                targetRelays
                    .getJSONObject(0).getString("name").takeIf { it.isNotBlank() }
            } catch (_: Throwable) {
                null
            } ?: messageJson.optString("intercom_name", null)
            ?: ValsavoApplication.context.getString(R.string.without_name),
            intercomPreview = messageJson.getString("snapshot_url"),
        )
    }

    /**
     * Relay id and name have no try here, so an empty target_relays makes getPush return Unknown.
     */
    private fun buildEndCallPush() =
        IotPush.IotEndCallPush(
            sessionId = messageJson.getInt("call_session_id"),
            sessionStartedAt = messageJson.getString("notified_at"),
            sessionEndedAt = messageJson.getString("finished_at"),
            sessionProxy = messageJson.getString("proxy"),
            intercomId = JSONArray(messageJson.getString("target_relays")).getJSONObject(0).getInt("id"),
            intercomName = JSONArray(messageJson.getString("target_relays"))
                .getJSONObject(0).getString("name").takeIf { it.isNotBlank() }
                ?: messageJson.optString("intercom_name", null)
                ?: ValsavoApplication.context.getString(R.string.without_name),
            intercomPreview = messageJson.getString("snapshot_url"),
        )

    fun getPush(): IotPush {
        return try {
            // A missing event key reads as an empty string and falls through to Unknown.
            when (messageJson.optString(EVENT)) {
                "CallSessionStart" -> buildIncomingCallPush()
                "CallSessionEnd" -> buildEndCallPush()
                else -> IotPush.Unknown
            }
        } catch (_: Throwable) {
            IotPush.Unknown
        }
    }


    sealed class IotPush {
        data class IotIncomingCallPush(
            val sessionId: Int,
            val sessionNumber: String,
            val sessionStartedAt: String,
            val sessionProxy: String,
            val intercomId: Int,
            val intercomName: String,
            val intercomPreview: String,
        ) : IotPush()

        data class IotEndCallPush(
            val sessionId: Int,
            val sessionStartedAt: String,
            val sessionEndedAt: String,
            val sessionProxy: String,
            val intercomId: Int,
            val intercomName: String,
            val intercomPreview: String,
        ) : IotPush()

        object Unknown : IotPush()
    }
}
