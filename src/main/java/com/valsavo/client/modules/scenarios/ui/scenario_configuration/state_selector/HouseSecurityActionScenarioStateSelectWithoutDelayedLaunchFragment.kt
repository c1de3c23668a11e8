/*
 * Offers only the security enable and disable actions, in that order. additionalStates is not
 * overridden, so the base fragment's value applies.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.SecurityDisableActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.SecurityEnableActionStateUIOptionHolder

class HouseSecurityActionScenarioStateSelectWithoutDelayedLaunchFragment :
    DeviceScenarioStateSelectFragment() {

    /**
     * These are the same two holders as in the delayed-launch variant, so the two fragments differ
     * only in additionalStates.
     */
    private val states = listOf<DeviceActionStateUIOptionHolder>(
        SecurityEnableActionStateUIOptionHolder,
        SecurityDisableActionStateUIOptionHolder
    )

    override val availableStates: List<DeviceActionStateUIOptionHolder>  get() {
        return states
    }
}
