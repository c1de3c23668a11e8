/*
 * Represents a scenario step that turns one slot of a power strip on or off, or toggles it, and
 * renders it in three forms from the same device, switch state and slot number.
 * getStateStringPresentation builds a two-line label, with the slot name on the first line and the
 * action on the second. mapToCC builds an Action whose property id is derived from the slot.
 * mapToCloudSyncForm builds a SwitchAction, where the only additional state it reads is a delayed
 * launch, converted to seconds.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.toWifi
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

data class PowerStripActionState(
    override val device: Device?,
    val switchState: SwitchState,
    val slotNumber: Int,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioActionState(device, additionalStates), ActionSupportedByDeviceConfig, ActionSupportedByCC {

    override fun getStateStringPresentation(context: Context): String {
        val wifiEntity = device?.toWifi()
        // A slot name is resolved only when the device converts to a PowerStripEntity; otherwise
        // the name is empty and the label starts with a blank line.
        val socketName = if (wifiEntity is PowerStripEntity) {
            // Slots 0 to 2 fall back to a numbered label counted from 1, so slot 0 shows number 1;
            // slot 3 is the USB output, and any other slot gives an empty name.
            when (slotNumber) {
                0 -> wifiEntity.socket1Name ?: context.getString(R.string.rosette_fmt, 1)
                1 -> wifiEntity.socket2Name ?: context.getString(R.string.rosette_fmt, 2)
                2 -> wifiEntity.socket3Name ?: context.getString(R.string.rosette_fmt, 3)
                3 -> wifiEntity.usbName ?: context.getString(R.string.strips_usb)
                else -> ""
            }
        } else ""

        val stateStringRes = when(switchState){
            SwitchState.TURN_ON -> R.string.turn_on
            SwitchState.TURN_OFF -> R.string.turn_off
            SwitchState.TOGGLE -> R.string.device_switch_state
        }
        return "$socketName\n${context.getString(stateStringRes)}"
    }

    /**
     * The property id is 26 plus the slot number, so slot 0 gives 26 and the USB slot 3 gives 29.
     */
    override fun mapToCC(): Action {
        return Action()
            .setType(ActionType.atDevice)
            .setOperation(OperationType.otEqual)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(device?.localCCId)
                    .setProperty_type("int")
                    .setProperty_id((26 + slotNumber).toByte())
                    .setValue(ScenarioState.switchStateToValue(switchState))
            ).also {
                // Additional states are attached after the device data is set, so they travel in
                // the same Action.
                it.addAdditionalStatesToActionDataModel(additionalStates)
            }
    }

    override fun mapToCloudSyncForm(): SwitchAction {
        // A null device yields an empty natural id rather than failing.
        val naturalId = device?.naturalId ?: ""
        val switchActionValue = ScenarioState.switchStateToSwitchActionValue(switchState)
        // Only the first delayed-launch state is used; any later ones and all other additional
        // states are ignored here.
        val delayedLaunch = additionalStates.filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>()
            .firstOrNull()
        // For example, 1 hour, 2 minutes and 5 seconds give 3600 + 120 + 5 = 3725; with no delayed
        // launch the value stays null.
        val delayedTimeInSeconds = delayedLaunch?.let { it.hours * 3600 + it.minutes * 60 + it.seconds }

        return SwitchAction(naturalId, switchActionValue, slotNumber, delayedTimeInSeconds)
    }
}
