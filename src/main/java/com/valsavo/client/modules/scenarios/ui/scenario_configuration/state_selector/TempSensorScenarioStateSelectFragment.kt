/*
 * Limits the device state picker to the single temperature condition option. The getter returns
 * one list created with the fragment.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTemperatureConditionStateUIOptionHolder

class TempSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    private val tempSensorStates = listOf(
        DeviceTemperatureConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceTemperatureConditionStateUIOptionHolder>  get() {
        return tempSensorStates
    }
}
