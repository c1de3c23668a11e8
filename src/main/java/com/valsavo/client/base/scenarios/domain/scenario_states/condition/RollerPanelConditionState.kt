/*
 * Defines a roller panel condition with no state of its own, supported only in device-config sync
 * form. It is a plain class, not a data class, so equality is by identity.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

class RollerPanelConditionState(
    override val device: Device?,
    override val additionalStates: List<AdditionalState> = listOf(),
) : ScenarioState.ScenarioConditionState(device, additionalStates), ConditionSupportedByDeviceConfig {

    override fun getStateStringPresentation(context: Context): String {
        // The label is the same fixed "turned on" string for every instance.
        return context.getString(R.string.turned_on)
    }

    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        // The value is always 1; rfId falls back to 0 when naturalId is missing or non-numeric.
        return RFCondition(
            rfId = device?.naturalId?.toIntOrNull() ?: 0,
            value = 1,
            virtualId = getVirtualId(anyActionTargetIs433Wifi)
        )
    }
}
