/*
 * Sets up the base state selector for an executor that can be turned on, turned off or toggled.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceToggleActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTurnOffActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTurnOnActionStateUIOptionHolder

class ExecutorTurnOnOffToggleScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * This list has three entries: turn on, turn off and toggle, in that order. Compared with the
     * plain on/off selector, only the toggle entry is added, and no additional options are
     * overridden here.
     */
    override val availableStates: List<DeviceActionStateUIOptionHolder> =
        listOf(
            DeviceTurnOnActionStateUIOptionHolder,
            DeviceTurnOffActionStateUIOptionHolder,
            DeviceToggleActionStateUIOptionHolder
        )
}
