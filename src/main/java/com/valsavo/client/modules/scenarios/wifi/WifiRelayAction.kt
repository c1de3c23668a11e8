/*
 * Switch scenario action naming a device, an action and a channel that defaults to 0, serialized
 * through Gson under the type "switch".
 */
package com.valsavo.client.modules.scenarios.wifi

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WifiRelayAction(
    @SerializedName("device")
    @Expose
    var device: String,

    @SerializedName("action")
    @Expose
    var action: String,

    @SerializedName("channel")
    @Expose
    var channel: Int = 0
) : WifiScenarioAction {
    /**
     * This is a var, so the tag can be overwritten after construction.
     */
    @SerializedName("type")
    @Expose
    override var type: String = TYPE

    companion object {
        const val TYPE = "switch"
    }
}
