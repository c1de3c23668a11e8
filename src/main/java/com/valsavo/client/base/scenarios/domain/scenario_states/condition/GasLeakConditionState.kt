/*
 * Turns a condition on one optional device and a boolean flag into three forms: a display string,
 * a one-item CC condition list and an RFCondition for cloud sync. Each conversion only reads
 * constructor values, so they can run in any order. A null device still maps, to a null CC device
 * id and an rfId of 0.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

data class GasLeakConditionState(
    override val device: Device?,
    val isGasLeaking: Boolean = true,
    override val additionalStates: List<AdditionalState> = emptyList(),
) : ScenarioState.ScenarioConditionState(device, additionalStates), ConditionSupportedByCC,
    ConditionSupportedByDeviceConfig {
    /**
     * A disabled condition shows as an empty string. An enabled one is looked up as a string
     * resource through the given context.
     */
    override fun getStateStringPresentation(context: Context): String =
        if (isEnabled) {
            if (isGasLeaking)
                context.getString(R.string.gas_sensor_on)
            else
                context.getString(R.string.gas_sensor_on)
        } else {
            ""
        }

    /**
     * Emits one equality test on property 1, typed bool, with value "1" when isGasLeaking is true
     * and "0" when it is false.
     */
    override suspend fun mapToCC(): List<Condition> {
        return mutableListOf(
            Condition().setType(ConditionType.ctDevice).setOperation(OperationType.otEqual).setDevice(
                HardwareDevice().setDevice_id(device?.localCCId)
                    .setProperty_id(1.toByte())
                    .setProperty_type("bool")
                    .setValue(if (isGasLeaking) "1" else "0")
            ),
        )
    }

    /**
     * naturalId is parsed as an Int, so a missing or non-numeric id falls back to 0. The value is
     * always SensorGas2's state, whatever isGasLeaking holds.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        return RFCondition(
            rfId = device?.naturalId?.toIntOrNull() ?: 0,
            value = Rf433DevState.SensorGas2.state,
            virtualId = getVirtualId(anyActionTargetIs433Wifi)
        )
    }
}
