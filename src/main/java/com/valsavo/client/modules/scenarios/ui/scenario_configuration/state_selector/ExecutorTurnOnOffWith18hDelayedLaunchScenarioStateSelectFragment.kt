/*
 * Sets up the base state selector for an on/off executor with no toggle, and adds an 18h
 * delayed-launch option.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder18h
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTurnOffActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTurnOnActionStateUIOptionHolder

class ExecutorTurnOnOffWith18hDelayedLaunchScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * These are the two actions turn on and turn off, the same as in
     * ExecutorTurnOnOffScenarioStateSelectFragment.
     */
    override val availableStates: List<DeviceActionStateUIOptionHolder> =
        listOf(
            DeviceTurnOnActionStateUIOptionHolder,
            DeviceTurnOffActionStateUIOptionHolder
        )

    /**
     * Narrowing the type to DelayedLaunchAdditionalOptionHolder18h means this list can hold only
     * the 18h option.
     */
    override val additionalStates: List<DelayedLaunchAdditionalOptionHolder18h> =
        listOf(DelayedLaunchAdditionalOptionHolder18h)
}
