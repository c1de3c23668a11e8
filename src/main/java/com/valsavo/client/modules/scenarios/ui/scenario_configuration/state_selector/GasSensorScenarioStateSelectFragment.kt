/*
 * Gives the state selector a gas sensor's single condition option, built once per fragment and
 * returned unchanged by availableStates.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceGasConditionStateUIOptionHolder

class GasSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    private val states = listOf(DeviceGasConditionStateUIOptionHolder)

    override val availableStates: List<DeviceGasConditionStateUIOptionHolder>  get() {
        return states
    }
}
