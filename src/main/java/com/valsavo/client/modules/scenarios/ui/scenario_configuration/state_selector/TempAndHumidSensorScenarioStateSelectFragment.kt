/*
 * Offers temperature and humidity condition options to the device state picker through the
 * overridden availableStates.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceHumidityConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTemperatureConditionStateUIOptionHolder

class TempAndHumidSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * The explicit element type makes the list a List<DeviceStateUIOptionHolder>, matching the
     * type that the getter declares.
     */
    private val tempAndHumidSensorStates = listOf<DeviceStateUIOptionHolder>(
        DeviceTemperatureConditionStateUIOptionHolder,
        DeviceHumidityConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceStateUIOptionHolder>  get() {
        return tempAndHumidSensorStates
    }
}
