/*
 * Supplies the "turned on" option for button conditions: its label resource and a fresh
 * ButtonOnOff(true) condition built each time state is read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceButtonOnConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.turned_on

    override val state: Condition.ButtonOnOff get() = Condition.ButtonOnOff(true)

    override fun toString(): String = "DeviceButtonOnConditionStateUIOptionHolder"
}
