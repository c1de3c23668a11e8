/*
 * Maps a humidity condition, made of an operation and an integer percentage on an optional device,
 * into a display string, a CC device condition, an RF868 cloud condition and a cloud-sync
 * RFValueCondition. The operation decides which bounds are filled. Greater directions set one
 * bound and less directions set the other. otEqual sets both, so equality becomes a one-point
 * range. A null device still maps, to a null CC id and an rfId of 0.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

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

data class HumidityValueConditionState(
    override val device: Device?,
    val direction: OperationType,
    val value: Int,
    override val additionalStates: List<AdditionalState> = emptyList(),
) : ScenarioState.ScenarioConditionState(device, additionalStates), ConditionSupportedByCC,
    ConditionSupportedByDeviceConfig, ConditionSupportedByCloud {
    /**
     * Strict and non-strict comparisons share one symbol, so otGreateOrEqual with 40 and otGreater
     * with 40 both show "> 40%". Any operation not listed shows an empty string.
     */
    override fun getStateStringPresentation(context: Context): String =
        when (direction) {
            OperationType.otGreateOrEqual, OperationType.otGreater -> "> $value%"
            OperationType.otLessOrEqual, OperationType.otLess -> "< $value%"
            OperationType.otEqual -> "= $value%"
            else -> ""
        }

    /**
     * The operation is passed through as-is, tested against float property 2, with the integer
     * written as text; for example, 40 becomes "40".
     */
    override suspend fun mapToCC(): List<Condition> {
        return mutableListOf(
            Condition().setType(ConditionType.ctDevice).setOperation(direction).setDevice(
                HardwareDevice().setDevice_id(device?.localCCId)
                    .setProperty_id(2.toByte())
                    .setProperty_type("float")
                    .setValue(value.toString())
            ),
        )
    }

    /**
     * Targets the "humid.val" key with check mode IN_RANGE. The value goes as a Float into the
     * fourth argument for otGreateOrEqual, otGreater or otEqual, and into the fifth for
     * otLessOrEqual, otLess or otEqual. So otLess with 30 gives null and 30.0, and any other
     * operation leaves both null.
     */
    override fun mapToCloud(): List<com.valsavo.client.base.scenario.Condition> {
        return listOf(
            RF868CloudCondition(
                device?.naturalId?.toIntOrNull() ?: 0,
                "humid.val",
                null,
                if (listOf(OperationType.otGreateOrEqual, OperationType.otGreater, OperationType.otEqual).contains(
                        direction
                    )
                ) value.toFloat() else null,
                if (listOf(OperationType.otLessOrEqual, OperationType.otLess, OperationType.otEqual).contains(
                        direction
                    )
                ) value.toFloat() else null,
                null,
                RF868CloudCondition.CheckMode.IN_RANGE
            )
        )
    }

    /**
     * Uses the same split with Int bounds: otGreater with 60 gives min 60 and max null, and
     * otEqual with 50 gives both 50. Strict and non-strict directions therefore map identically.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFValueCondition {
        return RFValueCondition(
            rfId = device?.naturalId?.toIntOrNull() ?: 0,
            value = Rf433DevState.Humidity.state,
            min =
            if (listOf(OperationType.otGreateOrEqual, OperationType.otGreater, OperationType.otEqual).contains(
                    direction
                )
            ) value else null,
            max =
            if (listOf(OperationType.otLessOrEqual, OperationType.otLess, OperationType.otEqual).contains(
                    direction
                )
            ) value else null,
            virtualId = getVirtualId(anyActionTargetIs433Wifi),
        )
    }
}
