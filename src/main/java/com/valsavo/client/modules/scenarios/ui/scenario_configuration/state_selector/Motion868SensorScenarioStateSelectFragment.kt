/*
 * Gives the state selector three condition options for this motion sensor: motion, no motion and
 * tamper.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceMotionConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceNoMotionConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTamperConditionStateUIOptionHolder

class Motion868SensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {

    /**
     * Holds the same two motion holders as the Motion433 fragment plus tamper. The explicit type
     * argument keeps all three in the element type that availableStates declares.
     */
    private val states = listOf<DeviceConditionStateUIOptionHolder>(
        DeviceMotionConditionStateUIOptionHolder,
        DeviceNoMotionConditionStateUIOptionHolder,
        DeviceTamperConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return states
    }
}
