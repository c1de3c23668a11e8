/*
 * Models a switch action mapped by Moshi, typed ActionType.SWITCH, with a channel that defaults to
 * 0 and an optional delay.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

data class SwitchAction(
    @Json(name = "device") val device: String,
    @Json(name = "action") val action: Action,
    @Json(name = "channel") val channel: Int = 0,
    @Json(name = "delay") val delay: Int? = null
) : com.valsavo.client.base.scenario.Action(ActionType.SWITCH) {

    enum class Action {
        @Json(name = "on")
        ON,
        @Json(name = "off")
        OFF,
        @Json(name = "toggle")
        TOGGLE,
        UNSUPPORTED_ACTION
    }
}
