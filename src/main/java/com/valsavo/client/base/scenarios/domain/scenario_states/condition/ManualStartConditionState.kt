/*
 * Represents the manual-start trigger as one shared object with no device, a fixed id, a fixed
 * title and icon, and an isEnabled that is always true. Of the mapping interfaces, it declares
 * only the device-config one, which yields an empty ManualLaunchCondition.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.scenario.ManualLaunchCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.strings.R

object ManualStartConditionState :
    ScenarioState.ScenarioConditionState(
        device = null
    ),
    ConditionSupportedByDeviceConfig {

    override val id: String = ID

    override fun getTitle(context: Context): String {
        return context.getString(R.string.script_manual_start)
    }

    /**
     * Empty, since a manual start has no state to describe.
     */
    override fun getStateStringPresentation(context: Context): String {
        return ""
    }

    override val isEnabled: Boolean get() {
        return true
    }

    override fun getIconRes(context: Context): Int {
        return com.valsavo.client.base.R.drawable.ic_mouse_pointer
    }

    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): ManualLaunchCondition {
        return ManualLaunchCondition()
    }

    const val ID = "manual_start"
}
