/*
 * Models a roller action read and written by Moshi: the target device, the command, an optional
 * position and delay, typed as ActionType.ROLLER.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

data class RollerAction(
    @Json(name = "device") val device: String,
    @Json(name = "action") val action: Action,
    @Json(name = "position") val position: Int?,
    @Json(name = "delay") val delay: Int? = null
) : com.valsavo.client.base.scenario.Action(ActionType.ROLLER) {

    /**
     * Plain Action inside this class names this enum, so the base class is spelled with its
     * package.
     */
    enum class Action {
        @Json(name = ACTION_OPEN)
        OPEN,
        @Json(name = ACTION_CLOSE)
        CLOSE,
        @Json(name = ACTION_STOP)
        STOP,
        @Json(name = ACTION_SET_POSITION)
        SET_POSITION,
        @Json(name = ACTION_CLEAN)
        VALVE_CLEAN,
        @Json(name = ACTION_AUTO)
        AUTO,
        UNSUPPORTED_ACTION
    }

    companion object {
        const val ACTION_OPEN = "open"
        const val ACTION_CLOSE = "close"
        const val ACTION_STOP = "stop"
        const val ACTION_SET_POSITION = "set_position"
        const val ACTION_CLEAN = "valve_clean"
        const val ACTION_AUTO = "auto"
    }
}
