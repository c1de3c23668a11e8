/*
 * Gives the state selector three condition options for an open sensor: opened, closed and tamper.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceClosedConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceOpenedConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTamperConditionStateUIOptionHolder

class OpenedSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {

    /**
     * The explicit type argument keeps all three holder objects in the element type that
     * availableStates declares. The list is created once per fragment instance.
     */
    private val states = listOf<DeviceConditionStateUIOptionHolder>(
        DeviceOpenedConditionStateUIOptionHolder,
        DeviceClosedConditionStateUIOptionHolder,
        DeviceTamperConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return states
    }
}
