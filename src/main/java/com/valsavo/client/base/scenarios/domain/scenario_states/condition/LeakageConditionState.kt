/*
 * Models a scenario condition on a flood sensor's leak flag and turns that one boolean into each
 * target form: a display string, a CC device-property condition, a pair of named cloud checks and
 * a sync-form RF condition. Each mapping reads only device and isLeaking, so the mappings can be
 * called in any order. A missing device or a non-numeric naturalId becomes device id 0 in the
 * cloud and sync forms.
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

data class LeakageConditionState(
    override val device: Device?,
    val isLeaking: Boolean,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioConditionState(device, additionalStates),
    ConditionSupportedByCC,
    ConditionSupportedByDeviceConfig,
    ConditionSupportedByCloud {

    override fun getStateStringPresentation(context: Context): String {
        // A disabled condition shows no on/off text.
        if (!isEnabled) return ""
        return context.getString(if (isLeaking) R.string.flood_sensor_on else R.string.flood_sensor_off)
    }

    /**
     * Emits one equality check on property PROP_STATE, typed "bool", with the flag encoded as "1"
     * or "0". When no device is set, the device id is passed as null.
     */
    override suspend fun mapToCC(): List<Condition> {
        return mutableListOf(
            Condition()
                .setType(ConditionType.ctDevice)
                .setOperation(OperationType.otEqual)
                .setDevice(
                    HardwareDevice()
                        .setDevice_id(device?.localCCId)
                        .setProperty_id(PROP_STATE)
                        .setProperty_type(PROP_TYPE_BOOL)
                        .setValue(if (isLeaking) "1" else "0")
                )
        )
    }

    /**
     * Returns two checks on the same device id. "leak.st" must equal "true" or "false", which
     * comes from Boolean.toString and differs from the "1"/"0" used in the CC form. "leak.ch" must
     * equal "true".
     */
    override fun mapToCloud(): List<com.valsavo.client.base.scenario.Condition> {
        return listOf(
            RF868CloudCondition(
                device?.naturalId?.toIntOrNull() ?: 0,
                "leak.st",
                isLeaking.toString(),
                null,
                null,
                null,
                RF868CloudCondition.CheckMode.EQUAL
            ),
            RF868CloudCondition(
                device?.naturalId?.toIntOrNull() ?: 0,
                "leak.ch",
                "true",
                null,
                null,
                null,
                RF868CloudCondition.CheckMode.EQUAL
            )
        )
    }

    /**
     * The flag picks FloodPlus or NoFloodPlus from Rf433DevState. The virtual id comes from the
     * inherited getVirtualId, which is given anyActionTargetIs433Wifi.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        val devId = device?.naturalId?.toIntOrNull() ?: 0
        return RFCondition(
            devId,
            if (isLeaking) Rf433DevState.FloodPlus.state else Rf433DevState.NoFloodPlus.state,
            this.getVirtualId(anyActionTargetIs433Wifi)
        )
    }

    companion object {
        private const val PROP_STATE: Byte = 1
        private const val PROP_TYPE_BOOL: String = "bool"
    }
}
