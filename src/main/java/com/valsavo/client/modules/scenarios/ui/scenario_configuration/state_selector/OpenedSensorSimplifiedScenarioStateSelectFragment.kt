/*
 * Offers exactly two condition states for a sensor scenario, opened then closed, by overriding the
 * base fragment's availableStates.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceClosedConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceOpenedConditionStateUIOptionHolder

class OpenedSensorSimplifiedScenarioStateSelectFragment: DeviceScenarioStateSelectFragment() {
    /**
     * Built once per fragment instance, so every read of availableStates returns this same
     * two-item list in this order.
     */
    private val stateOptions = listOf(
        DeviceOpenedConditionStateUIOptionHolder,
        DeviceClosedConditionStateUIOptionHolder,
    )

    override val availableStates: List<DeviceConditionStateUIOptionHolder>
        get() = stateOptions
}
