/*
 * Lists the two house security conditions, enabled and then disabled, which the base fragment
 * reads through availableStates.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.SecurityDisabledConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.SecurityEnabledConditionStateUIOptionHolder

class HouseSecurityConditionScenarioStateSelectFragment :
    DeviceScenarioStateSelectFragment() {

    private val states = listOf<DeviceConditionStateUIOptionHolder>(
        SecurityEnabledConditionStateUIOptionHolder,
        SecurityDisabledConditionStateUIOptionHolder
    )

    /**
     * Returns condition holders, while the security action fragments return action holders for
     * enabling and disabling.
     */
    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return states
    }
}
