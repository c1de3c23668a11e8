/*
 * Describes one roller command and packs it into the four-byte payload of an Rf868 ROLLER command.
 * fromData unpacks the same layout from an Int.
 */
package com.valsavo.client.base.rf_868

import androidx.annotation.IntRange

data class RollerCommand(
    @IntRange(from = 0L, to = 7L)
    val rollerIndex: Int,
    val action: RollerAction,
    @IntRange(from = 0L, to = 9999L)
    val position: Int = 0
) : IRf868Command {

    enum class RollerAction(val raw: Int) {
        CLOSE(0),
        OPEN(1),
        STOP(2),
        SET_POSITION(3);
        companion object {
            /**
             * first throws NoSuchElementException when no action has the given raw value, for
             * example 5 from fromData's three-bit mask.
             */
            fun from(value: Int) = values().first { it.raw == value }
        }
    }

    override val type: Rf868.Command = Rf868.Command.ROLLER

    override val data: ByteArray
        get() {
            // The action takes the low bits, the roller index bits 4-6 and the position the top 16
            // bits, and the bytes are emitted low byte first. For example, index 2, OPEN and
            // position 500 give 0x01F40021, which is sent as bytes 21 00 F4 01.
            val data = (position shl 16) or (rollerIndex shl 4) or action.raw
            return byteArrayOf(
                (data and 0xFF).toByte(),
                (data shr 8 and 0xFF).toByte(),
                (data shr 16 and 0xFF).toByte(),
                (data shr 24 and 0xFF).toByte()
            )
        }

    companion object {
        fun fromData(commandData: Int): RollerCommand {
            // Masking with 0x07, then 0x70 shifted by 4, then shifting by 16 reverses the packing,
            // so 0x01F40021 decodes back to OPEN, index 2 and position 500.
            val action = RollerAction.from(commandData and 0x07)
            return RollerCommand(
                action = action,
                rollerIndex = commandData and 0x70 shr 4,
                position = commandData shr 16
            )
        }
    }
}
