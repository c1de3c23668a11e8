/*
 * Describes a roller-shutter scenario action and turns it into three forms: a localized label for
 * display, a homebuilder Action for the CC path, and a RollerAction for cloud sync. The action
 * enum and the position drive all three forms, and position matters only for SET_POSITION. For
 * sync, the first DelayedLaunchAdditionalState, if there is one, becomes a delay counted in
 * seconds.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class RollerActionState(
    override val device: Device?,
    val action: RollerAction.Action,
    val position: Int = 0,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioActionState(device, additionalStates),
    ActionSupportedByCC,
    ActionSupportedByDeviceConfig {

    override fun getStateStringPresentation(context: Context): String {
        return when (action) {
            RollerAction.Action.OPEN -> context.getString(R.string.state_open)
            RollerAction.Action.CLOSE -> context.getString(R.string.state_closed)
            // The two ends of the position range fall back to the plain closed and open labels.
            // Any other value shows the set-position title with a percent, so 40 gives "<title>,
            // 40%".
            RollerAction.Action.SET_POSITION -> when (position) {
                0 -> context.getString(R.string.state_closed)
                100 -> context.getString(R.string.state_open)
                else -> "${context.getString(R.string.scripts_then_roller_set_state_title)}, $position%"
            }
            else -> ""
        }
    }

    override fun mapToCC(): Action {
        return Action()
            .setType(ActionType.atDevice)
            .setOperation(OperationType.otEqual)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(device?.localCCId)
                    .setProperty_id(
                        when (action) {
                            // SET_POSITION writes int property 5 carrying the position, while OPEN
                            // and CLOSE write bool property 1 with "1" or "0". The three when
                            // blocks must stay in step so that the property id, type and value
                            // agree.
                            RollerAction.Action.SET_POSITION -> 5
                            else -> 1
                        }
                    )
                    .setProperty_type(
                        when (action) {
                            RollerAction.Action.SET_POSITION -> "int"
                            else -> "bool"
                        }
                    )
                    .setValue(
                        when (action) {
                            RollerAction.Action.OPEN -> "1"
                            RollerAction.Action.CLOSE -> "0"
                            RollerAction.Action.SET_POSITION -> position.toString()
                            else -> "0"
                        }
                    )
            )
            .also { it.addAdditionalStatesToActionDataModel(additionalStates) }
    }

    override fun mapToCloudSyncForm(): RollerAction {
        return RollerAction(
            device?.naturalId ?: "",
            action,
            when (action) {
                // Position is sent only for SET_POSITION, and OPEN and CLOSE send null. A missing
                // device gives an empty natural id here rather than null.
                RollerAction.Action.SET_POSITION -> position
                else -> null
            },
            additionalStates.filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>().firstOrNull()?.let {
                // Counts total seconds from the first delayed-launch state only, so 1 h 2 min 3 s
                // gives 3600 + 120 + 3 = 3723. The delay is null when there is no such state, and
                // later delayed states are ignored.
                it.hours * 3600 + it.minutes * 60 + it.seconds
            }
        )
    }
}
