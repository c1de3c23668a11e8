/*
 * Serializes a relay-to-switch link, rebuilding it on each read: the type byte 1, two zero bytes,
 * one packed index byte, and then the action and condition device ids in little-endian order.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

import androidx.annotation.IntRange
import java.nio.ByteBuffer

class SwitchRelayConditionScenario(
    @IntRange(from = 0, to = 7) val relayIndex: Int,
    @IntRange(from = 0, to = 7) val switchIndex: Int,
    val actionDeviceId: Int,
    val conditionDeviceId: Int,
) : Rf868Scenario {
    override val data: ByteArray
        get() {
            val data = mutableListOf<Byte>()

            data.add(1)
            data.add(0)
            data.add(0)

            // The switch goes in the high nibble and the relay in the low nibble; switch 2 and
            // relay 5 give 0x25.
            data.add((switchIndex shl 4 or relayIndex).toByte())

            data.addAll(ByteBuffer.allocate(4).putInt(actionDeviceId).array().reversed())
            data.addAll(ByteBuffer.allocate(4).putInt(conditionDeviceId).array().reversed())

            return data.toByteArray()
        }
}
