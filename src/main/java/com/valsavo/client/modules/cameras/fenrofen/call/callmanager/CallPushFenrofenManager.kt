/*
 * Turns a push message's data map into one typed doorbell call event. The JSON source is picked
 * once, at construction: the nested json_payload string when that key is present, otherwise the
 * map itself. getPush then branches on the "type" field to one of four parsers, each reading the
 * same keys into its own FenrofenPush subclass. An unrecognised type, or any exception thrown
 * while parsing, yields FenrofenPush.Unknown instead of propagating.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager

import com.valsavo.client.database.sip.data.FenrofenDoorbellCall
import org.json.JSONObject
import timber.log.Timber

class CallPushFenrofenManager constructor(messageData: Map<*, *>) {

  companion object {
    private const val TYPE = "type"
    /**
     * Key whose value, when present, is parsed as JSON text holding the whole message, replacing
     * the outer map as the source.
     */
    private const val PAYLOAD = "json_payload"
  }

  /**
   * Sealed, so callers can match exhaustively over the four call states plus Unknown.
   */
  sealed class FenrofenPush {

    /**
     * Only the accepted variant carries the mutable another flag; parseAcceptedPush never sets it,
     * so it starts null.
     */
    data class FenrofenCallAcceptedPush(
      val msgID: Int,
      val device_name: String,
      val room_name: String,
      val snapshot_url: String,
      val house_id_v5: String,
      val type: FenrofenDoorbellCall,
      val natural_id: String,
      val event_id: String? = null,
      val voiceMailFlag: Boolean,
      val notified_at: String,
      var another: Boolean? = null
    ) : FenrofenPush()

    data class FenrofenCallCancelledPush(
      val msgID: Int,
      val device_name: String,
      val room_name: String,
      val snapshot_url: String,
      val house_id_v5: String,
      val type: FenrofenDoorbellCall,
      val natural_id: String,
      val event_id: String? = null,
      val voiceMailFlag: Boolean,
      val notified_at: String
    ) : FenrofenPush()

    data class FenrofenCallMissedPush(
      val msgID: Int,
      val device_name: String,
      val room_name: String,
      val snapshot_url: String,
      val house_id_v5: String,
      val type: FenrofenDoorbellCall,
      val natural_id: String,
      val event_id: String? = null,
      val voiceMailFlag: Boolean,
      val notified_at: String
    ) : FenrofenPush()

    data class FenrofenCallStartPush(
      val msgID: Int,
      val device_name: String,
      val room_name: String,
      val snapshot_url: String,
      val house_id_v5: String,
      val type: FenrofenDoorbellCall,
      val natural_id: String,
      val event_id: String? = null,
      val voiceMailFlag: Boolean,
      val notified_at: String
    ) : FenrofenPush()

    /**
     * Singleton result for an unmatched type or a parse that threw.
     */
    object Unknown : FenrofenPush()

  }

  /**
   * This runs in the constructor, outside getPush's try, so the payload value's toString must be
   * valid JSON text.
   */
  private val messageJson: JSONObject = if (messageData.containsKey(PAYLOAD)) {
    JSONObject(messageData[PAYLOAD].toString())
  } else {
    JSONObject(messageData)
  }

  /**
   * msgID falls back to device_id when msg_id is missing or empty, e.g. msg_id "7" gives 7, while
   * no msg_id and device_id "42" gives 42. A non-numeric value throws NumberFormatException, and
   * getString throws on any missing required key; getPush turns both into Unknown.
   */
  private fun parseAcceptedPush() = FenrofenPush.FenrofenCallAcceptedPush(
    msgID = messageJson.optString("msg_id", "").takeIf { it.isNotEmpty() }?.toInt() ?: messageJson.getString("device_id").toInt(),
    device_name = messageJson.getString("device_name"),
    room_name = messageJson.getString("device_name"),
    snapshot_url = messageJson.getString("snapshot_url"),
    house_id_v5 = messageJson.getString("house_id_v5"),
    type = FenrofenDoorbellCall.Accepted,
    natural_id = messageJson.getString("device_id"),
    event_id = messageJson.getString("event_id"),
    voiceMailFlag = messageJson.getBoolean("voice_mail"),
    notified_at = messageJson.optString("notified_at")
  )

  /**
   * Reads the same keys as parseAcceptedPush; only the subclass and the FenrofenDoorbellCall value
   * differ.
   */
  private fun parseCancelledPush() = FenrofenPush.FenrofenCallCancelledPush(
    msgID = messageJson.optString("msg_id", "").takeIf { it.isNotEmpty() }?.toInt() ?: messageJson.getString("device_id").toInt(),
    device_name = messageJson.getString("device_name"),
    room_name = messageJson.getString("device_name"),
    snapshot_url = messageJson.getString("snapshot_url"),
    house_id_v5 = messageJson.getString("house_id_v5"),
    type = FenrofenDoorbellCall.Canceled,
    natural_id = messageJson.getString("device_id"),
    event_id = messageJson.getString("event_id"),
    voiceMailFlag = messageJson.getBoolean("voice_mail"),
    notified_at = messageJson.optString("notified_at")
  )

  /**
   * Same key set as the other parsers, tagged as Missed.
   */
  private fun parseMissedPush() = FenrofenPush.FenrofenCallMissedPush(
    msgID = messageJson.optString("msg_id", "").takeIf { it.isNotEmpty() }?.toInt() ?: messageJson.getString("device_id").toInt(),
    device_name = messageJson.getString("device_name"),
    room_name = messageJson.getString("device_name"),
    snapshot_url = messageJson.getString("snapshot_url"),
    house_id_v5 = messageJson.getString("house_id_v5"),
    type = FenrofenDoorbellCall.Missed,
    natural_id = messageJson.getString("device_id"),
    event_id = messageJson.getString("event_id"),
    voiceMailFlag = messageJson.getBoolean("voice_mail"),
    notified_at = messageJson.optString("notified_at")
  )

  /**
   * Unlike the other three parsers, event_id is read with optString here, so a start push without
   * event_id still parses.
   */
  private fun parseStartPush() = FenrofenPush.FenrofenCallStartPush(
    msgID = messageJson.optString("msg_id", "").takeIf { it.isNotEmpty() }?.toInt() ?: messageJson.getString("device_id").toInt(),
    device_name = messageJson.getString("device_name"),
    room_name = messageJson.getString("device_name"),
    snapshot_url = messageJson.getString("snapshot_url"),
    house_id_v5 = messageJson.getString("house_id_v5"),
    type = FenrofenDoorbellCall.Start,
    natural_id = messageJson.getString("device_id"),
    event_id = messageJson.optString("event_id"),
    voiceMailFlag = messageJson.getBoolean("voice_mail"),
    notified_at = messageJson.optString("notified_at")
  )

  fun getPush(): FenrofenPush {
    return try {
      // optString does not throw when type is absent, so a message without it falls to the else
      // branch.
      when (messageJson.optString(TYPE)) {
        "fenrofen_doorbell_call_missed" -> parseMissedPush()
        "fenrofen_doorbell_call_canceled" -> parseCancelledPush()
        "fenrofen_doorbell_call_start" -> parseStartPush()
        "fenrofen_doorbell_call_accepted" -> parseAcceptedPush()
        else -> FenrofenPush.Unknown
      }
    } catch (e: Exception) {
      // Logs the whole parsed JSON so the failing message can be inspected; the exception itself
      // is not passed to the log.
      Timber.e("Error parsing push $messageJson")
      FenrofenPush.Unknown
    }
  }
}
