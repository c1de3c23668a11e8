/*
 * Sets up the base state selector for an open/close executor by giving it the open and close
 * options.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceCloseActionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceOpenActionStateUIOptionHolder

class ExecutorOpenCloseScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * Open comes first and close second. These are the only states this selector supplies, and it
     * adds no additional options.
     */
    override val availableStates: List<DeviceActionStateUIOptionHolder> =
        listOf(
            DeviceOpenActionStateUIOptionHolder,
            DeviceCloseActionStateUIOptionHolder
        )
}
