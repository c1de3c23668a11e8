/*
 * Response with a nullable list of WifiScenarioModel scripts that stays null when absent. @Keep
 * and @JvmField keep the field under its own name.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel

import kotlin.jvm.JvmField

@Keep
class ScriptResponse : BaseResponse() {
    @JvmField
    var scripts: List<WifiScenarioModel>? = null
}
