/*
 * Supplies the flood-detected option for conditions, returning its label and a fresh
 * Condition.Leakage(true) whenever state is read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceLeakConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.condition_has_flood

    override val state: Condition.Leakage get() = Condition.Leakage(true)

    override fun toString(): String = "DeviceLeakConditionStateUIOptionHolder"
}
