/*
 * Sets up the base position selector for a roller with no extra options.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceStateUIAdditionalOption

class ExecutorRollerPositionScenarioStateSelectFragment : DeviceScenarioPositionSelectFragment() {
    /**
     * An empty list means no additional options are offered beside the position.
     */
    override val additionalStates: List<DeviceStateUIAdditionalOption> =
        listOf()
}
