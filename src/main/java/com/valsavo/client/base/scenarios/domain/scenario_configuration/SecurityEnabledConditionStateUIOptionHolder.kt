/*
 * Offers the "security enabled" condition as a UI option: each read builds a new
 * Condition.Security(true).
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object SecurityEnabledConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {

    override val state: Condition.Security
        get() = Condition.Security(true)
    override val stateNameRes = R.string.then_home_security_on
}
