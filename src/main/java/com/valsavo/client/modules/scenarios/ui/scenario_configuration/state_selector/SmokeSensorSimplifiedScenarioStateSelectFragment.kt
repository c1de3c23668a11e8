/*
 * Variant of the smoke sensor picker that offers only the smoke condition, with the override
 * narrowing the element type to that one option.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceSmokeConditionStateUIOptionHolder

class SmokeSensorSimplifiedScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    private val smokeSensorSimplifiedStates = listOf(
        DeviceSmokeConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceSmokeConditionStateUIOptionHolder>  get() {
        return smokeSensorSimplifiedStates
    }
}
