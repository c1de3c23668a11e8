/*
 * Models a condition on a dimmer's on/off state, which is shown as a localized label and mapped to
 * a single homebuilder device condition. mapToCC builds one equality check on property 1 with type
 * bool, and the value comes from the switch state.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class DimmerSwitchConditionState(override val device: Device?, val state: SwitchState) :
    ScenarioState.ScenarioConditionState(device), ConditionSupportedByCC {
    /**
     * TOGGLE shows the generic switch-state label rather than an on or off label.
     */
    override fun getStateStringPresentation(context: Context): String {
        return context.getString(
            when (state) {
                SwitchState.TURN_ON -> R.string.turned_on
                SwitchState.TURN_OFF -> R.string.turned_off
                SwitchState.TOGGLE -> R.string.device_switch_state
            }
        )
    }

    override suspend fun mapToCC(): List<Condition> {
        return ArrayList<Condition>().apply {
            add(
                Condition().setType(ConditionType.ctDevice)
                    .setOperation(OperationType.otEqual)
                    .setDevice(
                        HardwareDevice().setDevice_id(device?.localCCId)
                            .setProperty_id(1.toByte())
                            .setProperty_type("bool")
                            .setValue(
                                when (state) {
                                    // TOGGLE is written as 1, the same as TURN_ON, so both map to
                                    // an equality test against on, while TURN_OFF gives 0.
                                    SwitchState.TURN_ON, SwitchState.TOGGLE -> "1"
                                    SwitchState.TURN_OFF -> "0"
                                }
                            )
                    )
            )
        }
    }
}
