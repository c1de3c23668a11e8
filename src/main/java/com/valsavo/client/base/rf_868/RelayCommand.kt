/*
 * Builds and parses relay commands whose first data byte packs the relay index above the action
 * code.
 */
package com.valsavo.client.base.rf_868

import androidx.annotation.IntRange

data class RelayCommand(
    @IntRange(from = 0, to = 7)
    val relayIndex: Int,
    val action: RelayAction
) : IRf868Command {

    enum class RelayAction(val raw: Int) {
        TURN_OFF(0), TURN_ON(1), TOGGLE(2);

        companion object {
            fun from(value: Int) = values().first { it.raw == value }
        }
    }

    override val type: Rf868.Command = Rf868.Command.RELAY

    /**
     * Index 3 with TOGGLE gives (3 shl 4) or 2 = 0x32, and the three bytes after it are always
     * zero.
     */
    override val data: ByteArray
        get() = byteArrayOf(((relayIndex shl 4) or action.raw).toByte(), 0x00, 0x00, 0x00)

    companion object {
        // The action comes from the low three bits and the index from the bits above the fourth,
        // so 0x32 yields index 3 with TOGGLE. An action code from 3 to 7 makes first() throw.
        fun fromData(commandData: Int): RelayCommand {
            val action = RelayAction.from(commandData and 0x07)
            return RelayCommand(commandData shr 4, action)
        }
    }
}
