/*
 * Supplies the closed option for open/close conditions, pairing the closed label with a new
 * Condition.Open(false) each time state is read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceClosedConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.state_closed

    override val state: Condition.Open get() = Condition.Open(false)

    override fun toString(): String = "DeviceClosedConditionStateUIOptionHolder"
}
