/*
 * Offers only the motion condition, without the no-motion option that the full Motion433 fragment
 * also lists.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceMotionConditionStateUIOptionHolder

class Motion433SensorSimplifiedScenarioStateSelectFragment :
    DeviceScenarioStateSelectFragment() {

    private val states = listOf(DeviceMotionConditionStateUIOptionHolder)

    override val availableStates: List<DeviceMotionConditionStateUIOptionHolder>  get() {
        return states
    }
}
