/*
 * Roller scenario action naming a device and an action, with an optional position that stays null
 * unless set. It is serialized through Gson under the type "roller".
 */
package com.valsavo.client.modules.scenarios.wifi

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WifiRollerAction(
    @SerializedName("device")
    @Expose
    var device: String,

    @SerializedName("action")
    @Expose
    var action: String,

    @SerializedName("position")
    @Expose
    var position: Int? = null
) : WifiScenarioAction {
    @SerializedName("type")
    @Expose
    override var type: String = TYPE

    companion object {
        const val TYPE = "roller"
        /**
         * These are the action strings this class provides, but the action field itself accepts
         * any string.
         */
        const val ACTION_SET_POSITION = "set_position"
        const val ACTION_OPEN = "open"
        const val ACTION_CLOSE = "close"
        const val ACTION_STOP = "stop"
        const val ACTION_AUTO = "auto"
    }
}
