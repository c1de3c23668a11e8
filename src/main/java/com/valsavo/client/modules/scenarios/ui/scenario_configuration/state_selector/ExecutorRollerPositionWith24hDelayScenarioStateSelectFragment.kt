/*
 * Sets up the base position selector for a roller and adds one extra option for a 24h delayed
 * launch.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder24h

class ExecutorRollerPositionWith24hDelayScenarioStateSelectFragment : DeviceScenarioPositionSelectFragment() {
    override val additionalStates: List<DelayedLaunchAdditionalOptionHolder24h> =
        listOf(
            DelayedLaunchAdditionalOptionHolder24h
        )
}
