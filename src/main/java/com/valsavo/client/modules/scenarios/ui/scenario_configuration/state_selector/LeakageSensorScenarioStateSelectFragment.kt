/*
 * Gives the state selector two condition options for a leakage sensor, leak and then no leak.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceLeakConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceNoLeakConditionStateUIOptionHolder

class LeakageSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * The explicit type argument fixes the element type to the one availableStates declares, so
     * both holder objects fit in one list.
     */
    private val states = listOf<DeviceConditionStateUIOptionHolder>(
        DeviceLeakConditionStateUIOptionHolder,
        DeviceNoLeakConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return states
    }
}
