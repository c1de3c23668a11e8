/*
 * Describes a scenario condition on one button of a switch device and turns it into three forms: a
 * two-line display text, a list of cloud conditions, and one RFCondition for sync. The device
 * type, read through getDeviceType, picks the heading of the text and which RF state table the
 * sync form uses, while buttonNumber and buttonState pick the entry. In both mapping methods, a
 * null device or a naturalId that does not parse as an integer gives the id 0.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_868.Rf868DevSubStates
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCloud
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

/**
 * buttonNumber counts from zero: the display adds one to it, and the sync form maps 0, 1 and 2 to
 * the first, second and third button states.
 */
data class ButtonConditionState(
    override val device: Device?, val buttonState: SwitchState, val buttonNumber: Int, override val
    additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioConditionState(device, additionalStates),
    ConditionSupportedByDeviceConfig, ConditionSupportedByCloud {
    override fun getStateStringPresentation(context: Context): String {
        // A null device also takes this branch, because null differs from both single-button
        // types, so it shows a numbered button; for example, buttonNumber 1 is shown as button 2.
        return (if (device?.let { getDeviceType(it) } != DeviceType.SingleButtonSwitch &&
            device?.let { getDeviceType(it) } != DeviceType.Rf868SingleButtonSwitch
        ) {
            context.getString(R.string.button_num, buttonNumber + 1)
        } else {
            context.getString(R.string.mode_button)
        }) + "\n" + context.getString(
            when (buttonState) {
                SwitchState.TURN_ON -> R.string.turn_on
                SwitchState.TURN_OFF -> R.string.turn_off
                SwitchState.TOGGLE -> R.string.device_switch_state
            }
        )
    }

    /**
     * The switch.ch check for the button channel is always emitted, and a switch.st check is added
     * only for TURN_ON or TURN_OFF. For example, naturalId "17", button 1 and TURN_OFF give (17,
     * switch.ch, true) and (17, switch.st, false), while TOGGLE gives only the first.
     */
    override fun mapToCloud(): List<Condition> {
        return listOf(
            RF868CloudCondition(
                device?.naturalId?.toIntOrNull() ?: 0, "switch.ch", "true",
                null, null,
                buttonNumber,
                RF868CloudCondition.CheckMode.EQUAL
            ),
        ) + if (buttonState != SwitchState.TOGGLE) listOf(
            RF868CloudCondition(
                device?.naturalId?.toIntOrNull() ?: 0,
                "switch.st",
                (buttonState == SwitchState.TURN_ON).toString(),
                null, null,
                buttonNumber,
                RF868CloudCondition.CheckMode.EQUAL
            )
        ) else emptyList()
    }

    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        val virtualId = device?.naturalId?.toIntOrNull() ?: 0
        val type = device?.let { getDeviceType(it) }
        // SingleButtonSwitch ignores both buttonNumber and buttonState, and DoubleButtonSwitch
        // uses only buttonNumber. Every other type, including Rf868SingleButtonSwitch and a null
        // device, picks an Rf868 sub-state from both values.
        return when (type) {
            DeviceType.SingleButtonSwitch -> {
                RFCondition(
                    virtualId, Rf433DevState.SingleBtnFirst.state,
                    getVirtualId(anyActionTargetIs433Wifi)
                )
            }
            DeviceType.DoubleButtonSwitch -> {
                // Button numbers other than 0 and 1 fall through to state 0 here rather than
                // failing.
                when (buttonNumber) {
                    0 -> RFCondition(
                        virtualId, Rf433DevState.DoubleBtnFirst.state,
                        getVirtualId(anyActionTargetIs433Wifi)
                    )
                    1 -> RFCondition(
                        virtualId, Rf433DevState.DoubleBtnSecond.state,
                        getVirtualId(anyActionTargetIs433Wifi)
                    )
                    else -> RFCondition(
                        virtualId, 0,
                        getVirtualId(anyActionTargetIs433Wifi)
                    )
                }
            }
            else -> {
                // Only buttons 0 to 2 have sub-states, so any other number, such as 3, throws
                // IllegalStateException during sync.
                when (buttonNumber) {
                    0 -> {
                        RFCondition(
                            virtualId, when (buttonState) {
                                SwitchState.TURN_ON -> Rf868DevSubStates.Switch1BtnOn.state
                                SwitchState.TURN_OFF -> Rf868DevSubStates.Switch1BtnOff.state
                                SwitchState.TOGGLE -> Rf868DevSubStates.Switch1BtnChange.state
                            }, getVirtualId(anyActionTargetIs433Wifi)
                        )
                    }
                    1 -> {
                        RFCondition(
                            virtualId, when (buttonState) {
                                SwitchState.TURN_ON -> Rf868DevSubStates.Switch2BtnOn.state
                                SwitchState.TURN_OFF -> Rf868DevSubStates.Switch2BtnOff.state
                                SwitchState.TOGGLE -> Rf868DevSubStates.Switch2BtnChange.state
                            }, getVirtualId(anyActionTargetIs433Wifi)
                        )
                    }
                    2 -> RFCondition(
                        virtualId, when (buttonState) {
                            SwitchState.TURN_ON -> Rf868DevSubStates.Switch3BtnOn.state
                            SwitchState.TURN_OFF -> Rf868DevSubStates.Switch3BtnOff.state
                            SwitchState.TOGGLE -> Rf868DevSubStates.Switch3BtnChange.state
                        }, getVirtualId(anyActionTargetIs433Wifi)
                    )
                    else -> throw IllegalStateException("Не поддерживаемый номер кнопки - скорее всего неподдерживаемый тип устойства - необходимо расширить ключ - значения для новых случаев")
                }
            }
        }
    }
}
