/*
 * Supplies the parent state-select fragment with the three condition options a button device
 * offers: on, off and toggle.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceButtonOffConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceButtonOnConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceButtonToggleConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder

/**
 * This fragment is for the BUTTONS
 */
class ButtonSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {

    /**
     * Overrides the parent's list with a new list for each fragment instance, keeping the order
     * on, off, toggle.
     */
    override val availableStates: List<DeviceConditionStateUIOptionHolder> = listOf(
        DeviceButtonOnConditionStateUIOptionHolder,
        DeviceButtonOffConditionStateUIOptionHolder,
        DeviceButtonToggleConditionStateUIOptionHolder,
    )
}
