/*
 * Models a scenario condition that compares a light sensor's reading with a lux threshold and maps
 * the direction and value pair into each target form. The CC form passes direction through
 * unchanged. The cloud and sync forms turn direction into an optional min/max range, so a strict
 * comparison and its non-strict counterpart give the same range there. A direction other than the
 * five comparison types shows an empty string and gives a range with both bounds null.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.rf_868.Rf868DevState
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCloud
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device

import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class LightValueConditionState(
    override val device: Device?,
    val direction: OperationType,
    val value: Int,
    override val additionalStates: List<AdditionalState> = emptyList()
): ScenarioState.ScenarioConditionState(
    device = device,
    additionalStates = additionalStates
),
    ConditionSupportedByCC,
    ConditionSupportedByDeviceConfig,
    ConditionSupportedByCloud {

    override fun getStateStringPresentation(context: Context): String {
        // Greater and greater-or-equal share the ">" label, and the two less types share "<". For
        // example, otGreateOrEqual with 250 reads "> 250 lx".
        return when(direction) {
            OperationType.otGreateOrEqual,
            OperationType.otGreater -> "> ${value.toFloat().toInt()} lx"
            OperationType.otLessOrEqual,
            OperationType.otLess -> "< ${value.toFloat().toInt()} lx"
            OperationType.otEqual -> "= ${value.toFloat().toInt()} lx"
            else -> ""
        }
    }

    /**
     * Property PROP_VALUE, typed "int", carries the threshold as a decimal string such as "250".
     * The operation is the stored direction itself, with no translation.
     */
    override suspend fun mapToCC(): List<Condition> {
        return mutableListOf(
            Condition()
                .setType(ConditionType.ctDevice)
                .setOperation(direction)
                .setDevice(
                    HardwareDevice()
                        .setDevice_id(device?.localCCId)
                        .setProperty_id(PROP_VALUE)
                        .setProperty_type(PROP_TYPE_INT)
                        .setValue(value.toString())
                )
        )
    }

    // otEqual sets both the lower and the upper bound
    override fun mapToCloud(): List<com.valsavo.client.base.scenario.Condition> {
        val devId = device?.naturalId?.toIntOrNull() ?: 0
        // Example: otLess with 300 gives min null and max 300.0, a range open below. otGreater
        // with 300 gives min 300.0 and max null, a range open above.
        val min = if (listOf(
                OperationType.otGreateOrEqual,
                OperationType.otGreater,
                OperationType.otEqual
            ).contains(direction)) {
            value.toFloat()
        } else null
        val max = if (listOf(
                OperationType.otLessOrEqual,
                OperationType.otLess,
                OperationType.otEqual
            ).contains(direction)) {
            value.toFloat()
        } else null

        // One IN_RANGE check on "light.val". The equality slot is null because the bounds carry
        // the whole condition.
        return listOf(
            RF868CloudCondition(
                devId,
                "light.val",
                null,
                min,
                max,
                null,
                RF868CloudCondition.CheckMode.IN_RANGE
            )
        )
    }


    /**
     * Builds the same bounds as mapToCloud, but as Ints instead of Floats. It tags them with
     * Rf868DevState.Light.state and the inherited virtual id.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFValueCondition {
        val devId = device?.naturalId?.toIntOrNull() ?: 0
        val min = if (listOf(
                OperationType.otGreateOrEqual,
                OperationType.otGreater,
                OperationType.otEqual
            ).contains(direction)) {
            value.toInt()
        } else null
        val max = if (listOf(
                OperationType.otLessOrEqual,
                OperationType.otLess,
                OperationType.otEqual
            ).contains(direction)) {
            value.toInt()
        } else null

        return RFValueCondition(
            devId,
            Rf868DevState.Light.state,
            min,
            max,
            this.getVirtualId(anyActionTargetIs433Wifi),
        )
    }

    companion object {
        private const val PROP_VALUE: Byte = 5
        private const val PROP_TYPE_INT: String = "int"
    }
}
