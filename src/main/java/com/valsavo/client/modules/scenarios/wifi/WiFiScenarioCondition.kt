package com.valsavo.client.modules.scenarios.wifi

import androidx.annotation.Keep

/**
 * A condition of a Wi-Fi scenario; "type" is its JSON kind ("rf", "rf.value", "user.button").
 */
@Keep
open class WiFiScenarioCondition(var type: String)
