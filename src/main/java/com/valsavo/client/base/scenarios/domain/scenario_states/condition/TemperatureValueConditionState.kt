/*
 * Describes a scenario condition that compares a device's temperature against a threshold. It
 * translates direction and value into display text, a controller condition, a cloud range
 * condition and a sync-form range condition. Strict and non-strict comparisons collapse to the
 * same symbol or bound in the display and both range forms. The controller form passes the
 * direction through unchanged.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context
import com.valsavo.client.base.devices.base.devices.helper.isTempHumSensor
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.rf_433.Rf433DevState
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

data class TemperatureValueConditionState(
    override val device: Device?,
    val direction: OperationType,
    val value: Float,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioConditionState(device, additionalStates),
    ConditionSupportedByCC, ConditionSupportedByDeviceConfig,
    ConditionSupportedByCloud {

    override fun getStateStringPresentation(context: Context): String {
        return when (direction) {
            // Strict and non-strict greater both show ">", e.g. value 21.5 gives "> 21.5°"; any
            // direction not listed gives an empty string.
            OperationType.otGreateOrEqual, OperationType.otGreater -> "> $value°"
            OperationType.otLessOrEqual, OperationType.otLess -> "< $value°"
            OperationType.otEqual -> "= $value°"
            else -> ""
        }
    }

    /**
     * Uses direction directly as the operation. Property id is 1 when isTempHumSensor holds for
     * the device type, else 2. Value keeps its float text, e.g. 21.5 becomes "21.5".
     */
    override suspend fun mapToCC(): List<Condition> {
        return mutableListOf<Condition>(
            Condition()
                .setType(ConditionType.ctDevice)
                .setOperation(direction)
                .setDevice(
                    HardwareDevice()
                        .setDevice_id(device?.localCCId)
                        .setProperty_id(if (device?.getDeviceType().isTempHumSensor()) 1 else 2)
                        .setProperty_type("float")
                        .setValue(value.toString())
                )
        )
    }

    /**
     * Encodes the comparison as min/max bounds. For example, otGreater with 20.0 gives min 20.0
     * and max null. otEqual sets both bounds to the value, and any other direction leaves both
     * null.
     */
    override  fun mapToCloud(): List<com.valsavo.client.base.scenario.Condition> {
        return listOf(
            RF868CloudCondition(
                rfId = device?.naturalId?.toIntOrNull() ?: 0,
                value = "temperature.val",
                min = arrayOf(
                    OperationType.otGreateOrEqual,
                    OperationType.otGreater,
                    OperationType.otEqual
                ).let {
                    // otGreater and otGreateOrEqual produce the same min, so strictness is not
                    // carried into the range.
                    if (it.contains(direction)) value
                    else null
                },
                max = arrayOf(
                    OperationType.otLessOrEqual,
                    OperationType.otLess,
                    OperationType.otEqual
                ).let {
                    // otLess and otLessOrEqual likewise produce the same max; otEqual appears in
                    // both lists so it fills min and max.
                    if (it.contains(direction)) value
                    else null
                },
                checkMode = RF868CloudCondition.CheckMode.IN_RANGE
            )
        )
    }

    /**
     * Uses the same bound selection as mapToCloud but converts the threshold with toInt, which
     * truncates toward zero: 21.7 becomes 21 and -3.5 becomes -3.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFValueCondition {
        return RFValueCondition(
            rfId = device?.naturalId?.toIntOrNull() ?: 0,
            value = Rf433DevState.Temperature.state,
            min = arrayOf(
                OperationType.otGreateOrEqual,
                OperationType.otGreater,
                OperationType.otEqual
            ).let {
                if (it.contains(direction)) value.toInt()
                else null
            },
            max = arrayOf(
                OperationType.otLessOrEqual,
                OperationType.otLess,
                OperationType.otEqual
            ).let {
                // With otEqual and a fractional value such as 21.7, both min and max become 21.
                if (it.contains(direction)) value.toInt()
                else null
            },
            virtualId = getVirtualId(anyActionTargetIs433Wifi),
        )
    }
}
