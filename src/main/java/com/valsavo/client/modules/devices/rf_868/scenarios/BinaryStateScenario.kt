/*
 * Builds a byte payload for a state-driven link between two devices and rebuilds it each time data
 * is read. It writes the type byte 2, three zero bytes, fixed header bytes and the device's
 * command type, then both device ids little-endian. After that come three blocks, numbered 1, 2
 * and 3, each holding one of the device's close, open and stop commands.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

import com.valsavo.client.base.rf_868.BinaryStateScenarioCommand
import java.nio.ByteBuffer

data class BinaryStateScenario(
    val actionDeviceId: Int,
    val conditionDeviceId: Int,
    val device: BinaryStateScenarioCommand
): Rf868Scenario {
    override val data: ByteArray
        get() {
            val data = mutableListOf<Byte>()

            data.add(2)

            data.add(0) // timeout
            data.add(0) // timeout
            data.add(0) // timeout

            data.add(0) // start bit - count bits - state
            data.add((32+32).toByte()) // state of sensor
            data.add(32)
            data.add(device.commandType) // state - command

            // ByteBuffer writes the id big-endian, and reversing it gives little-endian:
            // 0x01020304 becomes 04 03 02 01.
            data.addAll(ByteBuffer.allocate(4).putInt(actionDeviceId).array().reversed())
            data.addAll(ByteBuffer.allocate(4).putInt(conditionDeviceId).array().reversed())
            data.add(1) // 1 state scenario

            data.addAll(device.onCloseCommand.toList())

            data.add(2) // 2 state scenario
            data.addAll(device.onOpenCommand.toList())

            data.add(3) // 3 state scenario
            data.addAll(device.onStopCommand.toList())
            return data.toByteArray()
        }
}
