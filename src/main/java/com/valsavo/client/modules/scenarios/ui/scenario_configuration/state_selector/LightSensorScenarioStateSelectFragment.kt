/*
 * Gives the state selector two condition options for a light sensor, the light condition and then
 * tamper.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceLightConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTamperConditionStateUIOptionHolder

class LightSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * The explicit type argument fixes the element type to the one availableStates declares, so
     * both holder objects fit in one list.
     */
    private val states = listOf<DeviceConditionStateUIOptionHolder>(
        DeviceLightConditionStateUIOptionHolder,
        DeviceTamperConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return states
    }
}
