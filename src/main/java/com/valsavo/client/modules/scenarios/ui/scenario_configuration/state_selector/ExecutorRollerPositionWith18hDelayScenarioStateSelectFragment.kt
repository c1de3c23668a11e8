/*
 * Sets up the base position selector for a roller and adds one extra option for an 18h delayed
 * launch.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder18h

class ExecutorRollerPositionWith18hDelayScenarioStateSelectFragment : DeviceScenarioPositionSelectFragment() {
    override val additionalStates: List<DelayedLaunchAdditionalOptionHolder18h> =
        listOf(
            DelayedLaunchAdditionalOptionHolder18h
        )
}
