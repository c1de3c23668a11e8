/*
 * Represents a scenario action that turns a binary switch device on, turns it off or toggles it.
 * It labels the choice with string resources, and mapToCC builds a homebuilder Action with an
 * equality operation on the device's localCCId. That action writes the switch value to property 1
 * as an int and then appends the additional states.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class BinarySwitchActionState(
    override val device: Device?,
    val switchState: SwitchState,
    override val additionalStates: List<AdditionalState> = emptyList(),
) : ScenarioState.ScenarioActionState(device, additionalStates), ActionSupportedByCC {
    /**
     * Each switch state maps to exactly one string resource; TOGGLE uses the generic switch-state
     * label.
     */
    override fun getStateStringPresentation(context: Context): String {
        val stringRes = when (switchState) {
            SwitchState.TURN_ON -> R.string.turn_on
            SwitchState.TURN_OFF -> R.string.turn_off
            SwitchState.TOGGLE -> R.string.device_switch_state
        }

        return context.getString(stringRes)
    }

    override fun mapToCC(): Action = Action()
        .setOperation(OperationType.otEqual)
        .setType(ActionType.atDevice)
        .setDevice(
            HardwareDevice()
                .setDevice_id(device?.localCCId)
                // TODO why it is hardcode?
                .setProperty_type("int")
                .setValue(ScenarioState.switchStateToValue(switchState))
                .setProperty_id(1.toByte())
        )
        .also { it.addAdditionalStatesToActionDataModel(additionalStates) }
}
