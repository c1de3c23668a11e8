/*
 * Supplies the device state picker with two condition options, one for each button, through the
 * overridden availableStates.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceBtn1ConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceBtn2ConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder

class TwoButtonClickedSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    private val twoButtonClickedSensorStates = listOf(
        DeviceBtn1ConditionStateUIOptionHolder,
        DeviceBtn2ConditionStateUIOptionHolder
    )

    /**
     * The getter hands back the list stored at construction, not a copy.
     */
    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return twoButtonClickedSensorStates
    }
}
