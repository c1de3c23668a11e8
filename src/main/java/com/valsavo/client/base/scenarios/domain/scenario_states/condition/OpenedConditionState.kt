/*
 * Defines a scenario condition that tests whether a device is opened or closed, and turns that
 * test into three target forms. mapToCC gives a device condition for CC, mapToCloud gives a pair
 * of RF868 cloud conditions, and mapToCloudSyncForm gives one RFCondition for device-config sync.
 * All three read the same inputs, the nullable device and isOpened. The CC form identifies the
 * device by localCCId, while both cloud forms use naturalId parsed as an integer. As a data class,
 * its equality and copy cover device, isOpened and additionalStates.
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

data class OpenedConditionState(
    override val device: Device?,
    val isOpened: Boolean,
    override val additionalStates: List<AdditionalState> = listOf()
) : ScenarioState.ScenarioConditionState(device, additionalStates), ConditionSupportedByCC,
    ConditionSupportedByDeviceConfig, ConditionSupportedByCloud {

    override fun getStateStringPresentation(context: Context): String {
        // When the inherited isEnabled is false, the label is an empty string rather than open or
        // closed.
        return if (isEnabled) context.getString(
            if (isOpened) R.string.state_open else R.string.state_closed
        ) else ""
    }

    /**
     * Builds a one-element list: property 1 of type "bool" must equal "1" when opened, "0" when
     * closed; a null device passes a null device id.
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

    override fun mapToCloud(): List<com.valsavo.client.base.scenario.Condition> {
        // A naturalId of "42" gives 42; a null device, null naturalId or non-numeric text such as
        // "A1" all fall back to 0.
        val deviceId = device?.naturalId?.toIntOrNull() ?: 0

        // Both conditions use EQUAL on the same rfId: "open.st" must match "true" or "false" from
        // isOpened.toString(), and "open.ch" must equal "true" whatever isOpened is.
        return listOf(
            RF868CloudCondition(
                rfId = deviceId,
                value = "open.st",
                eq = isOpened.toString(),
                checkMode = RF868CloudCondition.CheckMode.EQUAL
            ),
            RF868CloudCondition(
                rfId = deviceId,
                value = "open.ch",
                eq = "true",
                checkMode = RF868CloudCondition.CheckMode.EQUAL
            )
        )
    }

    /**
     * Uses the same rfId fallback as mapToCloud; the value picks SensorOpen or SensorClose state,
     * and the virtual id depends on the flag through the inherited getVirtualId.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        return RFCondition(
            rfId = device?.naturalId?.toIntOrNull() ?: 0,
            value = if (isOpened) Rf433DevState.SensorOpen.state else Rf433DevState.SensorClose.state,
            virtualId = getVirtualId(anyActionTargetIs433Wifi)
        )
    }
}
