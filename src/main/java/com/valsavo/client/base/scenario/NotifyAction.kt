/*
 * Notification action tagged NOTIFY, with a message format and a recipient mode.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

/**
 * format and to are required, while log defaults to false and delay to null.
 */
data class NotifyAction(
    @Json(name = "format") val format: String,
    @Json(name = "to") val to: ReceiversMode,
    @Json(name = "log") val log: Boolean = false,
    @Json(name = "delay") val delay: Int? = null

) : Action(ActionType.NOTIFY) {
    /**
     * Recipients use the short wire codes "og", "o" and "g".
     */
    enum class ReceiversMode {
        @Json(name = "og") OWNER_AND_GUEST,
        @Json(name = "o") OWNER,
        @Json(name = "g") GUEST,
        UNSUPPORTED_RECEIVERS_MODE
    }
}
