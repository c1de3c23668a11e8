/*
 * Represents a security on/off action that targets no real device, so it passes null to the parent
 * and supplies its own fixed id, icon and title. Its SwitchState chooses the label, the value
 * written to the virtual security device for the CC path, and the AlarmAction sent for cloud sync.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.scenario.AlarmAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class SecurityActionState(
    val state: SwitchState,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioActionState(null, additionalStates),
    ActionSupportedByCC,
    ActionSupportedByDeviceConfig {

    /**
     * Every instance reports the same companion ID.
     */
    override val id: String = ID

    /**
     * Always enabled, whatever the state or additional states.
     */
    override val isEnabled: Boolean = true

    override fun getIconRes(context: Context): Int = com.valsavo.client.base.R.drawable.ic_general_lock

    override fun getStateStringPresentation(context: Context): String {
        return context.getString(
            when (state) {
                SwitchState.TURN_ON -> R.string.turn_on
                SwitchState.TURN_OFF -> R.string.turn_off
                SwitchState.TOGGLE -> R.string.device_switch_state
            }
        )
    }

    override fun getTitle(context: Context): String = context.getString(R.string.select_condition_security_title)

    override fun mapToCC(): Action {
        return Action()
            .setOperation(OperationType.otEqual)
            .setType(ActionType.atDevice)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(DeviceType.VirtualSecurity.toString())
                    .setProperty_type(
                        "int"
                    ).setValue(switchStateToValue(state))
                    .setProperty_id(1)
            ).also { it.addAdditionalStatesToActionDataModel(additionalStates) }
    }

    override fun mapToCloudSyncForm(): AlarmAction {
        // Only the switch value is synced, so additional states, including any delay, are not
        // passed to AlarmAction.
        return AlarmAction(switchStateToSwitchActionValue(state))
    }

    companion object {
        const val ID = "security_action"
    }
}
