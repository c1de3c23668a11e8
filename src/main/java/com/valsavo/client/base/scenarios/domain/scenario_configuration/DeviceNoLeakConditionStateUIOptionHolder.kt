/*
 * Supplies the no-flood option, the counterpart of the leak holder, returning its label and a
 * fresh Condition.Leakage(false) on each state read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceNoLeakConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.condition_no_flood

    override val state: Condition.Leakage get() = Condition.Leakage(false)

    override fun toString(): String = "DeviceNoLeakConditionStateUIOptionHolder"
}
