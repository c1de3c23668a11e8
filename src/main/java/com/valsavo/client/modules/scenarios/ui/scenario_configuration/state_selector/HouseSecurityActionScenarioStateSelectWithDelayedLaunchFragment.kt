/*
 * Offers the security enable and disable actions through availableStates. It also supplies a
 * 24-hour delayed-launch option through additionalStates, which the variant without delayed launch
 * does not override.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder24h
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.SecurityDisableActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.SecurityEnableActionStateUIOptionHolder

class HouseSecurityActionScenarioStateSelectWithDelayedLaunchFragment :
    DeviceScenarioStateSelectFragment() {

    private val states = listOf<DeviceActionStateUIOptionHolder>(
        SecurityEnableActionStateUIOptionHolder,
        SecurityDisableActionStateUIOptionHolder
    )
    /**
     * Holds the single delayed-launch holder. The list is created once, and every read of
     * additionalStates returns that same list.
     */
    private val delayedStates = listOf(DelayedLaunchAdditionalOptionHolder24h)

    override val availableStates: List<DeviceActionStateUIOptionHolder>  get() {
        return states
    }

    /**
     * Replaces the additional states of the base fragment with the delayed-launch option.
     */
    override val additionalStates: List<DelayedLaunchAdditionalOptionHolder24h>  get() {
        return delayedStates
    }
}
