/*
 * Alarm scenario action that Gson reads and writes as an action string, plus a type fixed to
 * "alarm" that the data class equality ignores.
 */
package com.valsavo.client.modules.scenarios.wifi

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WifiAlarmAction(
    @SerializedName("action")
    @Expose
    var action: String
) : WifiScenarioAction {
    @SerializedName("type")
    @Expose
    override val type: String = TYPE

    companion object {
        const val TYPE = "alarm"
    }
}
