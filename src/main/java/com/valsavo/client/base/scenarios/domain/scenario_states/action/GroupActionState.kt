/*
 * Represents a scenario action that switches a whole device group, so the parent receives no
 * device. A null group disables the action, and isEnabled decides the icon, title and subtext. A
 * disabled action shows icon 0, the deleted-devices title and an empty subtext. An enabled one
 * takes its icon from the group image, its title from the group name, and a subtext that joins the
 * room name with the state label.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.strings.R

class GroupActionState(
    val group: Groupment?,
    private val switchState: SwitchState,
    override val additionalStates: List<AdditionalState> = emptyList(),
) : ScenarioState.ScenarioActionState(null, additionalStates), ActionSupportedByDeviceConfig {

    override fun getIconRes(context: Context): Int {
        return if (isEnabled) {
            // An image that DeviceView.fromString cannot match falls back to resource id 0.
            DeviceView.fromString(group?.image)?.resActive ?: 0
        } else {
            0
        }
    }

    override fun getStateStringPresentation(context: Context): String {
        val stringRes = when (switchState) {
            SwitchState.TURN_ON -> R.string.turn_on
            SwitchState.TURN_OFF -> R.string.turn_off
            SwitchState.TOGGLE -> R.string.device_switch_state
        }

        return context.getString(stringRes)
    }

    override fun getTitle(context: Context): String {
        return if (isEnabled) {
            // An enabled group with a null name shows an empty title.
            group?.name ?: ""
        } else {
            context.getString(R.string.devices_delete)
        }
    }

    override val isEnabled: Boolean
        get() = group != null

    override fun getSubtext(context: Context): String {
        return if (isEnabled) {
            // Example: room R and state label L give "R\nL"; with no room name only L is shown.
            group?.roomName?.let { room ->
                "$room\n${getStateStringPresentation(context)}"
            } ?: getStateStringPresentation(context)
        } else {
            ""
        }
    }

    override fun mapToCloudSyncForm(): Action {
        TODO("Not yet implemented")
    }
}
