/*
 * Models a scenario action that sets one button of a Wi-Fi switch to on, off or toggle. The same
 * switchState and buttonNumber feed three outputs: a display string, a SwitchAction for cloud sync
 * and an Action for the controller. buttonNumber is zero-based throughout and shifted only where
 * an output needs it. Of the additional states, only the first delayed-launch state is read for
 * cloud sync, while the controller mapping receives the whole list.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.devices.base.devices.helper.isOneButtonSwitch
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class WifiSwitchActionState(
    override val device: Device?,
    val switchState: SwitchState,
    val buttonNumber: Int,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioActionState(device, additionalStates), ActionSupportedByDeviceConfig, ActionSupportedByCC {

    override fun getStateStringPresentation(context: Context): String {
        // A one-button switch gets the mode label followed by a space. Any other device, including
        // a null device or an unknown type, gets the button label shown one-based followed by a
        // line break. For example, buttonNumber 0 displays as button 1.
        val deviceTypeString = when (device?.getDeviceType()?.isOneButtonSwitch()) {
            true -> "${context.getString(R.string.mode_button)} "
            else -> "${context.getString(R.string.button_fmt, buttonNumber + 1)}\n"
        }
        return deviceTypeString + context.getString(
            when (switchState) {
                SwitchState.TURN_OFF -> R.string.turn_off
                SwitchState.TURN_ON -> R.string.turn_on
                SwitchState.TOGGLE -> R.string.device_switch_state
            }
        )
    }

    /**
     * A missing device becomes an empty id string. The channel stays zero-based. The delay is the
     * first delayed-launch state converted to seconds, for example 1 h 2 min 3 s gives 3723. It is
     * null when there is no such state.
     */
    override fun mapToCloudSyncForm(): SwitchAction = SwitchAction(
        device = device?.naturalId ?: "",
        action = ScenarioState.switchStateToSwitchActionValue(switchState),
        channel = buttonNumber,
        delay = additionalStates
            .filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>()
            .firstOrNull()?.let { with(it) { hours * 3600 + minutes * 60 + seconds } }
    )

    /**
     * The property id is 1 for a one-button switch. Otherwise it is buttonNumber + 26, so button 0
     * maps to 26 and button 2 to 28. A null device or device type also uses the +26 form. The
     * result is converted to a byte before it is set.
     */
    override fun mapToCC(): Action = Action()
        .setType(ActionType.atDevice)
        .setOperation(OperationType.otEqual)
        .setDevice(
            HardwareDevice()
                .setDevice_id(device?.localCCId)
                .setProperty_type("int")
                .setProperty_id(
                    (device?.getDeviceType()?.let {
                        when (it.isOneButtonSwitch()) {
                            true -> 1
                            else -> buttonNumber + 26
                        }
                    } ?: (buttonNumber + 26)).toByte()
                )
                .setValue(ScenarioState.switchStateToValue(switchState))
        ).apply { addAdditionalStatesToActionDataModel(additionalStates) }
}
