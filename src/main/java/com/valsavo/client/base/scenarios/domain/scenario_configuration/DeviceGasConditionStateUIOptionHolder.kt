/*
 * Supplies the gas-detected option for conditions, returning the label resource and a new
 * Condition.Gas(true) on each state read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceGasConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.condition_gas_detected

    override val state: Condition.Gas get() = Condition.Gas(true)

    override fun toString(): String = "DeviceGasConditionStateUIOptionHolder"
}
