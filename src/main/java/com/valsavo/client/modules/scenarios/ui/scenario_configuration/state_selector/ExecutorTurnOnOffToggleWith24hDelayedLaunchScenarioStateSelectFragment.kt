/*
 * Sets up the base state selector for an executor with the turn on, turn off and toggle actions,
 * plus one 24h delayed-launch option.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder24h
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceToggleActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTurnOffActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTurnOnActionStateUIOptionHolder

class ExecutorTurnOnOffToggleWith24hDelayedLaunchScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * This list holds the same three actions as the toggle selector without a delay.
     */
    override val availableStates: List<DeviceActionStateUIOptionHolder> =
        listOf(
            DeviceTurnOnActionStateUIOptionHolder,
            DeviceTurnOffActionStateUIOptionHolder,
            DeviceToggleActionStateUIOptionHolder
        )

    /**
     * The type is narrowed to the 24h holder. It has this single element, so the 24h delay is the
     * only extra option offered.
     */
    override val additionalStates: List<DelayedLaunchAdditionalOptionHolder24h> =
        listOf(
            DelayedLaunchAdditionalOptionHolder24h
        )
}
