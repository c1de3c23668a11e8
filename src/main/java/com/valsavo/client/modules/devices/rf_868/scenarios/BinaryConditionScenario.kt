/*
 * Serializes one binary-condition scenario into a flat RF 868 byte frame. The `data` getter
 * appends fields in a fixed order: a leading 5, a change flag, a zero byte, a condition code from
 * `computeStateCode`, a two-byte time, the sensor state, the action commands and two device ids.
 * Switch-like device types derive both the change flag and the condition code from
 * `conditionValue`. Other types use `behavior` and `deviceState` instead.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

import androidx.annotation.IntRange
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.rf_868.IRf868Command
import com.valsavo.client.base.rf_868.Rf868DevState
import com.valsavo.client.base.rf_868.Rf868DevSubStates
import java.nio.ByteBuffer

data class BinaryConditionScenario(
    val behavior: ActivationBehavior,
    val deviceState: Int,
    val conditionValue: Int?,
    val isInverted: Boolean,
    val actionCommand1: IRf868Command,
    val actionCommand2: IRf868Command?,
    val actionDeviceId: Int,
    val conditionDeviceId: Int,
    val deviceType: DeviceType?
) : Rf868Scenario {

    /**
     * This is recomputed on every access, and the order of the adds is the frame layout, so moving
     * any add shifts every field after it.
     */
    override val data: ByteArray get() {
        val result = mutableListOf<Byte>()
        result.add(5.toByte())

        if (DeviceType.isTypeOf(
                deviceType,
                arrayListOf(
                    DeviceType.Rf868DoubleButtonSwitch,
                    DeviceType.Rf868SingleButtonSwitch,
                    DeviceType.Rf868WallSwitch3k,
                    DeviceType.Rf868RollerPanel
                )
            )
        ) {
            // For switch types the flag depends only on whether the condition is a button-change
            // substate, and `behavior` is ignored.
            if (arrayListOf(Rf868DevSubStates.Switch1BtnChange.state, Rf868DevSubStates.Switch2BtnChange.state, Rf868DevSubStates.Switch3BtnChange.state).contains(conditionValue)) {
                result.add(8.toByte()) //what_change_flag
            } else {
                result.add(0.toByte()) //what_change_flag
            }
        } else when(behavior){
            is ActivationBehavior.ActivationTimer -> result.add(0x1.toByte()) //what_change_flag
            is ActivationBehavior.DeactivationTimer -> result.add(0x2.toByte()) //what_change_flag
            is ActivationBehavior.JustActivation -> result.add(0x0.toByte()) //what_change_flag
        }
        result.add(0x0.toByte()) //pir_antidrebezg_flag

        val stateData = computeStateCode(deviceState, conditionValue, deviceType)
        // Bit 0x20 marks inversion on top of the condition code, so an inverted Smoke condition
        // gives 0x21.
        if (isInverted) result.add((stateData or 0x20).toByte()) //pir_condition_flag
        else result.add(stateData.toByte()) //pir_condition_flag

        val time = when(behavior){
            is ActivationBehavior.ActivationTimer -> behavior.time
            is ActivationBehavior.DeactivationTimer -> behavior.time
            is ActivationBehavior.JustActivation -> behavior.time
        }
        // The time is written low byte first, so 300 (0x012C) gives 0x2C then 0x01.
        if(time != 0){
            result.add((time and 0xFF).toByte()) //pir_time_flag_part_1
            result.add((time shr 8).toByte()) //pir_time_flag_part_2
        }else{
            result.add(0)
            result.add(0)
        }

        result.add(deviceState.toByte()) //type_sensor
        result.add(actionCommand1.type.id.toByte()) // action_command_id
        result.addAll(actionCommand1.data.toList()) // action_command_args
        // The second command adds only its data bytes, and four zero bytes take its place when it
        // is absent.
        actionCommand2?.let {
            result.addAll(it.data.toList())
        } ?: kotlin.run {
            result.addAll(listOf(0, 0, 0, 0))
        }

        // ByteBuffer writes big-endian, so reversing the array gives little-endian: 0x01020304
        // becomes 04 03 02 01.
        result.addAll(ByteBuffer.allocate(4).putInt(actionDeviceId).array().reversed())
        result.addAll(ByteBuffer.allocate(4).putInt(conditionDeviceId).array().reversed())
        return result.toByteArray()
    }

    /**
     * For switch types, each button's on and off substates share one even code and its change
     * substate takes the next odd code, with unmatched values giving 0. Other types give 1 only
     * for Smoke.
     */
    private fun computeStateCode(state: Int, conditionValue: Int?, deviceType: DeviceType?): Int =
        if (DeviceType.isTypeOf(
                deviceType,
                arrayListOf(
                    DeviceType.Rf868DoubleButtonSwitch,
                    DeviceType.Rf868SingleButtonSwitch,
                    DeviceType.Rf868WallSwitch3k,
                    DeviceType.Rf868RollerPanel
                )
            )
        ) when (conditionValue) {
            Rf868DevSubStates.Switch1BtnOn.state,
            Rf868DevSubStates.Switch1BtnOff.state -> 0
            Rf868DevSubStates.Switch1BtnChange.state -> 1
            Rf868DevSubStates.Switch2BtnOn.state,
            Rf868DevSubStates.Switch2BtnOff.state -> 2
            Rf868DevSubStates.Switch2BtnChange.state -> 3
            Rf868DevSubStates.Switch3BtnOn.state,
            Rf868DevSubStates.Switch3BtnOff.state -> 4
            Rf868DevSubStates.Switch3BtnChange.state -> 5
            else -> 0
        }
        else when (state) {
            Rf868DevState.Smoke.state -> 0x1
            else -> 0x0
        }

    /**
     * All three variants carry the time. For non-switch types they differ only in the change flag:
     * 0, 1 or 2.
     */
    sealed class ActivationBehavior{
        data class JustActivation(@IntRange(0, 65525) val time: Int) : ActivationBehavior()
        data class ActivationTimer(@IntRange(0, 65525) val time: Int) : ActivationBehavior()
        data class DeactivationTimer(@IntRange(0, 65525) val time: Int) : ActivationBehavior()
    }
}
