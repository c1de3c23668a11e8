/*
 * Offers the smoke device condition as a UI option: each read of state builds a new
 * Condition.Smoke(true), labelled by R.string.condition_has_smoke.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceSmokeConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {

    override val state: Condition.Smoke
        get() = Condition.Smoke(true)
    override val stateNameRes = R.string.condition_has_smoke
}
