/*
 * Offers only the leak condition, without the no-leak option that the full leakage fragment also
 * lists.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceLeakConditionStateUIOptionHolder

class LeakageSimplifiedSensorScenarioStateSelectFragment :
    DeviceScenarioStateSelectFragment() {
    private val states = listOf(DeviceLeakConditionStateUIOptionHolder)

    override val availableStates: List<DeviceLeakConditionStateUIOptionHolder>  get() {
        return states
    }
}
