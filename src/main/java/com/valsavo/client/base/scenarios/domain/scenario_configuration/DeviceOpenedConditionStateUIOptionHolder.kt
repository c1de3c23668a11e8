/*
 * Offers the "open" device condition as a UI option: each read of state builds a new
 * Condition.Open(true), labelled by R.string.state_open.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceOpenedConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {

    override val state: Condition.Open
        get() = Condition.Open(true)
    override val stateNameRes = R.string.state_open
}
