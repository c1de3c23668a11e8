/*
 * Defines a scenario condition on a smoke sensor, in the same shape as the opened condition. It
 * maps to a CC device condition, a pair of RF868 cloud conditions and one device-config
 * RFCondition. isSmoke drives the label, the CC value and the cloud status check. The CC form uses
 * localCCId, and both cloud forms use naturalId parsed as an integer, falling back to 0. As a data
 * class, its equality and copy cover device, isSmoke and additionalStates.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCloud
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class SmokeConditionState(
    override val device: Device?,
    val isSmoke: Boolean,
    override val additionalStates: List<AdditionalState> = listOf()
) : ScenarioState.ScenarioConditionState(device, additionalStates), ConditionSupportedByCC,
    ConditionSupportedByDeviceConfig, ConditionSupportedByCloud {

    override fun getStateStringPresentation(context: Context): String {
        // An empty string comes back when the inherited isEnabled is false; otherwise the label
        // says smoke or no smoke.
        return if (isEnabled) context.getString(
            if (isSmoke) R.string.smoke_sensor_on else R.string.condition_no_smoke
        ) else ""
    }

    /**
     * A single condition: property 1 of type "bool" equal to "1" for smoke, "0" for none, keyed by
     * localCCId, which is null for a null device.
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
                        .setValue(if (isSmoke) "1" else "0")
                )
        )

        return result
    }

    override fun mapToCloud(): List<com.valsavo.client.base.scenario.Condition> {
        // For example, naturalId "17" gives 17, while null or "x17" gives 0.
        val deviceId = device?.naturalId?.toIntOrNull() ?: 0

        // Both use EQUAL: "smoke.st" must match isSmoke as "true" or "false", and "smoke.ch" must
        // equal "true" in either case.
        return listOf(
            RF868CloudCondition(
                rfId = deviceId,
                value = "smoke.st",
                eq = isSmoke.toString(),
                checkMode = RF868CloudCondition.CheckMode.EQUAL
            ),
            RF868CloudCondition(
                rfId = deviceId,
                value = "smoke.ch",
                eq = "true",
                checkMode = RF868CloudCondition.CheckMode.EQUAL
            )
        )
    }

    /**
     * The value is SensorSmoke2 state whichever isSmoke holds, so this form does not encode
     * isSmoke. The virtual id comes from the inherited getVirtualId with the given flag.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        return RFCondition(
            rfId = device?.naturalId?.toIntOrNull() ?: 0,
            value = Rf433DevState.SensorSmoke2.state,
            virtualId = getVirtualId(anyActionTargetIs433Wifi)
        )
    }
}
