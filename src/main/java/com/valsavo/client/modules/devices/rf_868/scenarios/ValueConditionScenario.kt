/*
 * Encodes an RF 868 scenario that runs an action command on one device when another device's
 * reported value meets a threshold condition. The data getter builds the payload in order: a
 * header choosing the delayed or plain form, and a flags byte packing the comparison kind and
 * sensor-type bits. Next come the state byte, the action command's type id and data, then two
 * scaled bounds and the two device ids as little-endian 32-bit integers, with the delay appended
 * last only when nonzero.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

import com.valsavo.client.base.rf_868.IRf868Command
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.base.rf_868.Rf868DevState
import java.nio.ByteBuffer

data class ValueConditionScenario(
    val behavior: ConditionBehavior,
    val deviceState: Int,
    val actionCommand: IRf868Command,
    val actionDeviceId: Int,
    val conditionDeviceId: Int,
    val delayTime: Int
) :
    Rf868Scenario {
    sealed class ConditionBehavior {
        data class Less(val value: Int) : ConditionBehavior()
        data class More(val value: Int) : ConditionBehavior()

        data class In(val start: Int, val end: Int) : ConditionBehavior()
        data class NotIn(val start: Int, val end: Int) : ConditionBehavior()
    }

    private fun isTemperature(state: Int): Boolean {
        return state == Rf868DevState.Temperature.state
    }

    private fun isTemperatureOrHumidity(state: Int): Boolean {
        return state == Rf868DevState.Temperature.state || state == Rf868DevState.Humidity.state
    }

    override val data: ByteArray get() {
        val data: MutableList<Byte> = mutableListOf()
        // Header 0x06 marks the form that ends with a delay field and 0x04 the form without one,
        // so a zero delay is never written.
        data.add(if (delayTime != 0) 0x06 else 0x04)
        // The low two bits carry the comparison code 0 to 3; shifting by 0 leaves it unchanged.
        val length = when (behavior) {
            is ConditionBehavior.Less -> 0 shl 0
            is ConditionBehavior.More -> 1 shl 0
            is ConditionBehavior.In -> 2 shl 0
            is ConditionBehavior.NotIn -> 3 shl 0
        }
        val conditionProp = if (isTemperatureOrHumidity(deviceState)) 1 shl 6 else 0
        // Bit 6 is set for temperature or humidity, bit 7 only for temperature; for example, In on
        // a temperature state gives 2 or 64 or 128 = 0xC2.
        val sensibilityProp = if (isTemperature(deviceState)) 1 shl 7 else 0
        val behaviorByte = (length or conditionProp or sensibilityProp).toByte()
        data.add(behaviorByte)
        data.add(deviceState.toByte())
        data.add(actionCommand.type.id.toByte())
        data.addAll(actionCommand.data.toList())
        // The first bound is Less's value, In's end or NotIn's start, while More writes 0 here.
        val start = when (behavior) {
            is ConditionBehavior.Less -> behavior.value
            is ConditionBehavior.More -> 0
            is ConditionBehavior.In -> behavior.end
            is ConditionBehavior.NotIn -> behavior.start
        }
        // Both bounds are multiplied by the state's valueMultiplier before encoding.
        val startData = start * Rf868.valueMultiplier(deviceState)
        val end = when (behavior) {
            is ConditionBehavior.Less -> 0
            is ConditionBehavior.More -> behavior.value
            is ConditionBehavior.In -> behavior.start
            is ConditionBehavior.NotIn -> behavior.end
        }
        val endData = end * Rf868.valueMultiplier(deviceState)

        // 32-bit values are written little-endian
        data.addAll(ByteBuffer.allocate(4).putInt(startData).array().reversed())
        data.addAll(ByteBuffer.allocate(4).putInt(endData).array().reversed())
        data.addAll(ByteBuffer.allocate(4).putInt(actionDeviceId).array().reversed())
        data.addAll(ByteBuffer.allocate(4).putInt(conditionDeviceId).array().reversed())
        // Must stay in step with the header byte chosen at the start.
        if (delayTime != 0) {
            data.addAll(ByteBuffer.allocate(4).putInt(delayTime).array().reversed())
        }
        return data.toByteArray()
    }
}
