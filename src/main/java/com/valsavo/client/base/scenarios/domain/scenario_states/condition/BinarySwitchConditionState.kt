/*
 * Represents a scenario condition that holds when a binary switch is in a given SwitchState. It is
 * shown to the user as a localized label and exported to the CC format as one device-equality
 * condition. mapToCC reads the device's localCCId and converts the state through
 * ScenarioState.switchStateToValue, so the value sent depends on that shared mapping.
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

/**
 * Condition parameter.
 * Used to check [device] states.
 */
data class BinarySwitchConditionState(
    override val device: Device?,
    val state: SwitchState
) : ScenarioState.ScenarioConditionState(device), ConditionSupportedByCC {

    override fun getStateStringPresentation(context: Context): String {
        val stringSuffix = when (state) {
            SwitchState.TURN_ON -> R.string.turned_on
            SwitchState.TURN_OFF -> R.string.turned_off
            // TOGGLE has no on or off label, so it shows the generic switch-state text.
            SwitchState.TOGGLE -> R.string.device_switch_state
        }

        return context.getString(stringSuffix)
    }

    override suspend fun mapToCC(): List<Condition> {
        val conditions = mutableListOf<Condition>()

        // Checks property 1 of the device for equality with the switch value, typed as int; a null
        // device leaves the device id null.
        val condition = Condition()
            .setOperation(OperationType.otEqual)
            .setType(ConditionType.ctDevice)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(device?.localCCId)
                    .setProperty_type("int")
                    .setValue(ScenarioState.switchStateToValue(state))
                    .setProperty_id(1)
            )

        conditions.add(condition)

        return conditions
    }

}
