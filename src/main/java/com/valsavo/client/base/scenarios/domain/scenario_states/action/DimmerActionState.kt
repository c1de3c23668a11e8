/*
 * Represents a scenario action that switches a dimmer on or off. It labels the state with the
 * turned-on or turned-off strings, and mapToCC builds a homebuilder Action that writes a bool
 * value to property 1 of the device's localCCId. The additional states are added to that Action
 * last.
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

data class DimmerActionState(
    override val device: Device?,
    val state: SwitchState,
    override val additionalStates: List<AdditionalState> = emptyList(),
) : ScenarioState.ScenarioActionState(device, additionalStates), ActionSupportedByCC {
    override fun getStateStringPresentation(context: Context): String {
        val res = when (state) {
            SwitchState.TURN_ON -> R.string.turned_on
            SwitchState.TURN_OFF -> R.string.turned_off
            // TOGGLE uses the generic switch-state label, as in the binary switch action.
            SwitchState.TOGGLE -> R.string.device_switch_state
        }

        return context.getString(res)
    }

    override fun mapToCC(): Action = Action()
        .setType(ActionType.atDevice)
        .setOperation(OperationType.otEqual)
        .setDevice(
            HardwareDevice()
                .setDevice_id(device?.localCCId)
                .setProperty_id(1)
                .setProperty_type("bool")
                .setValue(
                    when (state) {
                        // TOGGLE has no encoding of its own here: it sends "1", so it produces the
                        // same Action as TURN_ON.
                        SwitchState.TURN_ON, SwitchState.TOGGLE -> "1"
                        SwitchState.TURN_OFF -> "0"
                    }
                )
        )
        .also { it.addAdditionalStatesToActionDataModel(additionalStates) }
}
