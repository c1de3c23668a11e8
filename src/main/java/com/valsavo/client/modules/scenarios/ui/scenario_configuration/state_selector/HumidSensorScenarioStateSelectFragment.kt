/*
 * Gives the state selector a humidity sensor's single condition option, built once per fragment
 * and returned unchanged by availableStates.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceHumidityConditionStateUIOptionHolder

class HumidSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    private val states = listOf(DeviceHumidityConditionStateUIOptionHolder)

    override val availableStates: List<DeviceHumidityConditionStateUIOptionHolder>  get() {
        return states
    }
}
