/*
 * Defines an open/closed condition for a roller that maps only to CC, through the same single
 * boolean device condition used for opened sensors, with no cloud or device-config form.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class RollerConditionState(
    override val device: Device?,
    val isOpened: Boolean,
) : ScenarioState.ScenarioConditionState(device), ConditionSupportedByCC {

    /**
     * Unlike the opened and smoke conditions, this always returns a label and never checks
     * isEnabled.
     */
    override fun getStateStringPresentation(context: Context): String =
        context.getString(if (isOpened) R.string.state_open else R.string.state_closed)

    /**
     * One condition: property 1, type "bool", equal to "1" when opened or "0" when closed, keyed
     * by the device's localCCId, which is null when the device is null.
     */
    override suspend fun mapToCC(): List<Condition> {
        val result = mutableListOf<Condition>()

        result.add(
            Condition()
                .setType(ConditionType.ctDevice)
                .setOperation(OperationType.otEqual)
                .setDevice(
                    HardwareDevice()
                        .setDevice_id(device?.localCCId)
                        .setProperty_id(1)
                        .setProperty_type("bool")
                        .setValue(if (isOpened) "1" else "0")
                )
        )

        return result
    }
}
