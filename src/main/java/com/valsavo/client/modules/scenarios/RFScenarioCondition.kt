/*
 * Condition on an RF source's id and value, serialized with Gson keys; the no-arg constructor
 * passes type "rf" to the superclass.
 */
package com.valsavo.client.modules.scenarios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsavo.client.modules.scenarios.wifi.WiFiScenarioCondition

@Keep
open class RFScenarioCondition : WiFiScenarioCondition {
    @SerializedName("rf_id")
    var rfId: Int = 0
    @SerializedName("value")
    var value: Int = 0

    constructor() : super(TYPE)

    constructor(rfId: Int, value: Int) : this() {
        this.rfId = rfId
        this.value = value
    }

    companion object {
        const val TYPE = "rf"
    }
}
