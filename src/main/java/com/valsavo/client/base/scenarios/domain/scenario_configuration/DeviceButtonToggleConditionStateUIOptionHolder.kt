/*
 * Supplies the switch-state option for button conditions, whose state getter returns the
 * ButtonToggle object itself, so the option carries no value.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceButtonToggleConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.device_switch_state

    override val state: Condition.ButtonToggle get() = Condition.ButtonToggle

    override fun toString(): String = "DeviceButtonToggleConditionStateUIOptionHolder"
}
