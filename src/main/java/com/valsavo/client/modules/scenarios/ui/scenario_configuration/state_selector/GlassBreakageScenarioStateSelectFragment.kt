/*
 * Gives the state selector two condition options for a glass breakage sensor, glass break and then
 * tamper.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceGlassBreakConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceTamperConditionStateUIOptionHolder

class GlassBreakageScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    /**
     * The explicit type argument fixes the element type to the one availableStates declares, so
     * both holder objects fit in one list.
     */
    private val states = listOf<DeviceConditionStateUIOptionHolder>(
        DeviceGlassBreakConditionStateUIOptionHolder,
        DeviceTamperConditionStateUIOptionHolder
    )

    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return states
    }
}
