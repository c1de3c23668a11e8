/*
 * Describes one scenario step that switches a lamp on, off or toggles it, with optional extra
 * settings such as a launch delay. The switch state drives a localized label, an Action for the
 * local controller, and a SwitchAction for cloud sync. Both mappings read the nullable device and
 * additionalStates.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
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

data class LampActionState(
    override val device: Device?,
    val switchState: SwitchState,
    override val additionalStates: List<AdditionalState> = listOf()
) : ScenarioState.ScenarioActionState(device, additionalStates), ActionSupportedByDeviceConfig,
    ActionSupportedByCC {

    /**
     * Picks the label resource from the switch state; TOGGLE uses the generic device_switch_state
     * text.
     */
    override fun getStateStringPresentation(context: Context): String {
        val resId = when (switchState) {
            SwitchState.TURN_ON -> R.string.turn_on
            SwitchState.TURN_OFF -> R.string.turn_off
            SwitchState.TOGGLE -> R.string.device_switch_state
        }
        return context.getString(resId)
    }

    /**
     * Writes an integer to property 1 of the device; a null device passes a null id.
     * additionalStates are applied to the same Action inside also, so the returned object already
     * carries them.
     */
    override fun mapToCC(): Action =
        Action()
            .setOperation(OperationType.otEqual)
            .setType(ActionType.atDevice)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(device?.localCCId)
                    .setProperty_type("int")
                    .setValue(ScenarioState.switchStateToValue(switchState))
                    .setProperty_id(1)
            ).also { it.addAdditionalStatesToActionDataModel(additionalStates) }

    /**
     * A null device or null naturalId becomes an empty device string.
     */
    override fun mapToCloudSyncForm(): SwitchAction =
        SwitchAction(
            device = device?.naturalId.orEmpty(),
            action = ScenarioState.switchStateToSwitchActionValue(switchState),
            delay = additionalStates.filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>()
                .firstOrNull()?.let {
                    // Uses only the first delayed-launch state, as total seconds: 1 h 2 min 5 s
                    // gives 3600 + 120 + 5 = 3725. With no such state, delay stays null.
                    it.hours * 3600 + it.minutes * 60 + it.seconds
                }
        )

}
