/*
 * Supplies the no-smoke option for conditions, returning its label resource and a fresh
 * Condition.Smoke(false) each time state is read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceNoSmokeConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.condition_no_smoke

    override val state: Condition.Smoke get() = Condition.Smoke(false)

    override fun toString(): String = "DeviceNoSmokeConditionStateUIOptionHolder"
}
