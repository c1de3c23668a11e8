/*
 * Gives the state selector two condition options for this motion sensor, motion and then no
 * motion, with no tamper option.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceMotionConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceNoMotionConditionStateUIOptionHolder

class Motion433SensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {

    /**
     * The explicit type argument fixes the element type to the one availableStates declares, so
     * both holder objects fit in one list.
     */
    private val states = listOf<DeviceConditionStateUIOptionHolder>(
        DeviceMotionConditionStateUIOptionHolder,
        DeviceNoMotionConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return states
    }
}
