/*
 * Implementations expose a type string that names the action kind, and @Keep protects it from code
 * shrinking.
 */
package com.valsavo.client.modules.scenarios.wifi

import androidx.annotation.Keep

@Keep
interface WifiScenarioAction {
    val type: String
}
