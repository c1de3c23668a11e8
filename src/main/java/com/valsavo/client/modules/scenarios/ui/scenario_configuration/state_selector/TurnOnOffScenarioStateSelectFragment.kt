/*
 * Gives the device state picker exactly two options, button on and button off, in that list order.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceButtonOffConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceButtonOnConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder

class TurnOnOffScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    private val turnOnOffStates = listOf(
        DeviceButtonOnConditionStateUIOptionHolder,
        DeviceButtonOffConditionStateUIOptionHolder
    )

    /**
     * The expression body returns the stored list, so every read yields the same instance.
     */
    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() = turnOnOffStates
}
