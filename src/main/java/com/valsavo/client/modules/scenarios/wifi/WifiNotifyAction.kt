/*
 * Notify scenario action that holds a format string and a recipient string, and is serialized
 * through Gson under the type "notify".
 */
package com.valsavo.client.modules.scenarios.wifi

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WifiNotifyAction(
    @SerializedName("format")
    @Expose
    var format: String,

    @SerializedName("to")
    @Expose
    var to: String
) : WifiScenarioAction {
    /**
     * This is a body property, so the data class equals and copy skip it.
     */
    @SerializedName("type")
    @Expose
    override val type: String = TYPE

    companion object {
        const val TYPE = "notify"
    }
}
