/*
 * Serializes a weekly timed command for one action device, rebuilding it on each read. It writes
 * the type byte 3, a weekday mask, the time as two little-endian bytes and three zero bytes. The
 * command id and its payload come next, with the action device id last; no condition device is
 * written.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

import androidx.annotation.IntRange
import com.valsavo.client.base.rf_868.IRf868Command
import java.nio.ByteBuffer

data class TimeConditionScenario(
    val monday: Boolean = false,
    val tuesday: Boolean = false,
    val wednesday: Boolean = false,
    val thursday: Boolean = false,
    val friday: Boolean = false,
    val saturday: Boolean = false,
    val sunday: Boolean = false,
    val command: IRf868Command,
    @IntRange(from = 0, to = 1440) val time: Int,
    val actionDeviceId: Int
) : Rf868Scenario {
    override val data: ByteArray
        get() {
            val data = mutableListOf<Byte>()

            data.add(3)

            // Monday maps to bit 0 and Sunday to bit 6; Monday plus Friday gives 0b10001 = 17.
            data.add(((if (monday) 0b1 else 0) or (if (tuesday) 0b10 else 0) or (if (wednesday) 0b100 else 0) or (if (thursday) 0b1000 else 0) or (if (friday) 0b10000 else 0) or (if (saturday) 0b100000 else 0) or if (sunday) 0b1000000 else 0).toByte())

            // The low byte comes first; 600 becomes 0x58 and then 0x02.
            data.add((time and 0xFF).toByte())
            data.add((((time and 0xFFFF) shr 8)).toByte())
            data.add(0)
            data.add(0)
            data.add(0)

            data.add(command.type.id.toByte()) // command status - command id
            // Command data has a variable length, so the offset of the device id depends on it.
            data.addAll(command.data.toList())

            data.addAll(ByteBuffer.allocate(4).putInt(actionDeviceId).array().reversed()) // action device id
            return data.toByteArray()
        }
}
