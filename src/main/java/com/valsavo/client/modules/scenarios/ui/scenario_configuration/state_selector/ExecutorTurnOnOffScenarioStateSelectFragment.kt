/*
 * Sets up the base state selector for an on/off executor with two choices: turn on and turn off.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTurnOffActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTurnOnActionStateUIOptionHolder

class ExecutorTurnOnOffScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * Turn on comes first and turn off second. No toggle is listed, and no additional options are
     * overridden here.
     */
    override val availableStates: List<DeviceActionStateUIOptionHolder> =
        listOf(
            DeviceTurnOnActionStateUIOptionHolder,
            DeviceTurnOffActionStateUIOptionHolder
        )
}
