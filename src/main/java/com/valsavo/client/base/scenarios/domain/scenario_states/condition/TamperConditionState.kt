/*
 * Describes a scenario condition that matches a device's tamper state and turns it into a
 * controller condition, cloud conditions and a sync-form condition. Each method reads only the
 * immutable constructor fields and inherited helpers, so they can be called in any order.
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

/**
 * isTampered defaults to true, so a condition built with only a device matches the tampered state
 * in every output form.
 */
data class TamperConditionState(
    override val device: Device?,
    private val isTampered: Boolean = true,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioConditionState(device, additionalStates),
    ConditionSupportedByCC, ConditionSupportedByDeviceConfig,
    ConditionSupportedByCloud {

    override fun getStateStringPresentation(context: Context): String {
        // Returns an empty string when the inherited isEnabled flag is false, otherwise the
        // localized tamper label.
        return if (isEnabled) isTampered.let { context.getString(R.string.tamper) }
        else ""
    }

    /**
     * Builds one equality condition on property 22 of type bool, with isTampered encoded as "1" or
     * "0"; a null device yields a null device id.
     */
    override suspend fun mapToCC(): List<Condition> {
        return mutableListOf<Condition>(
            Condition()
                .setType(ConditionType.ctDevice)
                .setOperation(OperationType.otEqual)
                .setDevice(
                    HardwareDevice()
                        .setDevice_id(device?.localCCId)
                        .setProperty_id(22)
                        .setProperty_type("bool")
                        .setValue(if (isTampered) "1" else "0")
                )
        )
    }

    /**
     * Returns two conditions for the same rfId: tamper.st must equal isTampered as "true" or
     * "false", and tamper.ch must equal "true"; a null or non-numeric naturalId becomes rfId 0.
     */
    override fun mapToCloud(): List<com.valsavo.client.base.scenario.Condition> {
        return listOf(
            RF868CloudCondition(
                rfId = device?.naturalId?.toIntOrNull() ?: 0,
                value = "tamper.st",
                eq = isTampered.toString(),
                checkMode = RF868CloudCondition.CheckMode.EQUAL
            ),
            RF868CloudCondition(
                rfId = device?.naturalId?.toIntOrNull() ?: 0,
                value = "tamper.ch",
                eq = true.toString(),
                checkMode = RF868CloudCondition.CheckMode.EQUAL
            )
        )
    }

    /**
     * The sync form carries only the tamper state name and no true/false value, so isTampered does
     * not change its result.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        return RFCondition(
            rfId = device?.naturalId?.toIntOrNull() ?: 0,
            value = Rf433DevState.Tamper.state,
            virtualId = getVirtualId(anyActionTargetIs433Wifi),
        )
    }
}
