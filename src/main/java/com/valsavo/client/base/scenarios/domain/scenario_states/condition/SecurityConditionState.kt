/*
 * Defines a condition on whether the system is secured, tied to no device (null is passed up). It
 * overrides id, icon, title and isEnabled itself, and maps only to CC, through a condition on a
 * virtual security device.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.strings.R

import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class SecurityConditionState(
    val isSecured: Boolean
) : ScenarioState.ScenarioConditionState(null), ConditionSupportedByCC {

    override fun getStateStringPresentation(context: Context) =
        context.getString(if (isSecured) R.string.scenario_creation_security_yes else R.string.scenario_creation_security_no)

    /**
     * Every instance shares the fixed ID, so two security conditions cannot be told apart by id.
     */
    override val id: String
        get() {
            return ID
        }

    override fun getIconRes(context: Context): Int {
        return com.valsavo.client.base.R.drawable.ic_general_lock
    }

    /**
     * Always enabled, so the state label is never blanked out.
     */
    override val isEnabled: Boolean get() {
        return true
    }

    override fun getTitle(context: Context): String {
        return context.getString(R.string.select_condition_security_title)
    }

    /**
     * The device id is DeviceType.VirtualSecurity as a string rather than a localCCId, and the
     * property type is "int", not "bool"; the value is "1" for secured, "0" otherwise.
     */
    override suspend fun mapToCC(): List<Condition> {
        val conditions = mutableListOf<Condition>()
        conditions.add(
            Condition()
                .setOperation(OperationType.otEqual)
                .setType(ConditionType.ctDevice)
                .setDevice(
                    HardwareDevice()
                        .setDevice_id(DeviceType.VirtualSecurity.toString())
                        .setProperty_type("int")
                        .setValue(if (isSecured) "1" else "0")
                        .setProperty_id(1)
                )
        )
        return conditions
    }

    companion object {
        /**
         * The constant returned by id.
         */
        const val ID = "security_condition"
    }
}
