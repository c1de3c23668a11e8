/*
 * Builds a configurable state-scenario payload once, at construction: the type byte 2, a flag
 * byte, zero bytes, a packed bit-layout byte, the sensor state id and the command id. Both device
 * ids follow, action first, little-endian. Each sensor state is then written together with its own
 * command bytes.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

import com.valsavo.client.base.rf_868.Rf868
import java.nio.ByteBuffer

data class BinaryStateScenarioNew(
    val conditionDeviceId: Int,
    val actionDeviceId: Int,
    val binaryStateConditionConfigurationHelper: BinaryStateConditionConfigurationHelper,
    val commandId: Rf868.Command,
    val sensorStates: List<Byte>,
    val commandsForStates: List<ByteArray>,
): Rf868Scenario {
    override val data: ByteArray

    /**
     * Because data is filled here, mismatched lists fail at construction, and later reads return
     * the same array.
     */
    init {
        val data = mutableListOf<Byte>()

        data.add(2) // 2

        // This is 0 when the helper reports support for the change bit, and 2 otherwise.
        data.add(if (binaryStateConditionConfigurationHelper.isSensorStateSupportNowChangeBit) {
            0
        } else {
            2
        })

        data.add(0)
        data.add(0)

        data.add(0) // timeout

        // Puts stateBitsCount - 1 in bits 5 to 7 and the start bit below them; a count of 2
        // starting at bit 3 gives (1 shl 5) or 3 = 0x23.
        data.add((((binaryStateConditionConfigurationHelper.stateBitsCount - 1) shl 5) or (binaryStateConditionConfigurationHelper.bitNumberStartsState).toInt()).toByte()) // start bit - count bits - state
        data.add(binaryStateConditionConfigurationHelper.sensorStateId.toByte()) // status bytes
        data.add(commandId.id.toByte()) // command status - command id

        data.addAll(ByteBuffer.allocate(4).putInt(actionDeviceId).array().reversed()) // action device id
        data.addAll(ByteBuffer.allocate(4).putInt(conditionDeviceId).array().reversed()) // condition device id

        // A mismatch throws IllegalArgumentException, so no instance is created.
        if (sensorStates.size != commandsForStates.size) {
            throw IllegalArgumentException("Колличество заданных стейтов событий датчика должно соответствовать колличеству команд исполнителю на эти события")
        }

        // The pairs are written in list order as a state byte followed by its command bytes; empty
        // lists leave only the header.
        sensorStates.forEachIndexed { index, scenarioNumber ->
            data.add(scenarioNumber) // 1 state scenario
            data.addAll(commandsForStates[index].toList())
        }

        this.data = data.toByteArray()
    }
}
