/*
 * Represents a scenario condition that fires when a given button of a device is clicked,
 * exportable both to the CC format and to the RF cloud sync form. Each path reads the same
 * buttonNumber differently: the label adds 1 to it, mapToCC picks property 31 only for 1, and
 * mapToCloudSyncForm accepts 0 and 1 only for DoubleButtonSwitch. The device type, read through
 * getDeviceType on each call, decides the label and the RF state code.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getDeviceType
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

/**
 * Condition parameter.
 * Used to check button clicks of [device].
 */
class ButtonClickedConditionState(
    override val device: Device?,
    private val buttonNumber: Int,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioConditionState(device, additionalStates), ConditionSupportedByCC,
    ConditionSupportedByDeviceConfig {

    override fun getStateStringPresentation(context: Context): String {
        // Both single-button types show one generic button label with no number.
        val buttonAlias = when (device?.getDeviceType()) {
            DeviceType.SingleButtonSwitch -> {
                context.getString(R.string.mode_button)
            }
            DeviceType.Rf868SingleButtonSwitch -> {
                context.getString(R.string.mode_button)
            }
            else -> {
                // buttonNumber is zero-based here: 0 is shown as button 1, and 1 as button 2.
                context.getString(R.string.button_num, buttonNumber + 1)
            }
        }
        // The button label and the click action text are placed on two separate lines.
        return buttonAlias + "\n" + context.getString(R.string.oneSwitch_action)
    }

    override suspend fun mapToCC(): List<Condition> {
        val conditions = mutableListOf<Condition>()

        // buttonNumber 1 checks property 31, and every other number, such as 0 or 2, checks
        // property 30; the condition holds when that bool property equals "1".
        val condition = Condition()
            .setType(ConditionType.ctDevice)
            .setOperation(OperationType.otEqual)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(device?.localCCId)
                    .setProperty_id(if (buttonNumber == 1) 31 else 30)
                    .setProperty_type("bool")
                    .setValue("1")
            )

        conditions.add(condition)

        return conditions
    }

    /**
     * SingleButtonSwitch always maps to the first-button state, whatever buttonNumber is.
     * DoubleButtonSwitch maps numbers 0 and 1. Any other number or device type, including
     * Rf868SingleButtonSwitch, yields state 0.
     */
    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        // A null device or a non-numeric naturalId falls back to id 0.
        val int433naturalId = device?.naturalId?.toIntOrNull() ?: 0
        val state = when (device?.getDeviceType()) {
            DeviceType.SingleButtonSwitch -> Rf433DevState.SingleBtnFirst.state
            DeviceType.DoubleButtonSwitch -> {
                when (buttonNumber) {
                    0 -> Rf433DevState.DoubleBtnFirst.state
                    1 -> Rf433DevState.DoubleBtnSecond.state
                    else -> 0
                }
            }
            else -> 0
        }

        return RFCondition(int433naturalId, state, getVirtualId(anyActionTargetIs433Wifi))
    }

}
