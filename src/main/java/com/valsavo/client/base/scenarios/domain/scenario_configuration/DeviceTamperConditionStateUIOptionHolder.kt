/*
 * Offers the tamper condition as a UI option, keeping the Condition.Tamper value itself rather
 * than building one per read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceTamperConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {

    override val state = Condition.Tamper
    override val stateNameRes = R.string.temper
}
