/*
 * Restricts the device state picker to the smoke and no-smoke condition options by overriding the
 * list that the base fragment reads.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceNoSmokeConditionStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceSmokeConditionStateUIOptionHolder

class SmokeSensorScenarioStateSelectFragment : DeviceScenarioStateSelectFragment() {
    private val smokeSensorStates = listOf(
        DeviceSmokeConditionStateUIOptionHolder,
        DeviceNoSmokeConditionStateUIOptionHolder
    )

    /**
     * Returns the same list built once per fragment instance rather than a new list on each
     * access.
     */
    override val availableStates: List<DeviceConditionStateUIOptionHolder>  get() {
        return smokeSensorStates
    }
}
