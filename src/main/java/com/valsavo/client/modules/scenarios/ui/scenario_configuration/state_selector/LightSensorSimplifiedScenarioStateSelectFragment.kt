/*
 * Offers only the light condition, without the tamper option that the full light sensor fragment
 * also lists.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceLightConditionStateUIOptionHolder

class LightSensorSimplifiedScenarioStateSelectFragment :
    DeviceScenarioStateSelectFragment() {

    private val states = listOf(DeviceLightConditionStateUIOptionHolder)

    override val availableStates: List<DeviceLightConditionStateUIOptionHolder>  get() {
        return states
    }
}
