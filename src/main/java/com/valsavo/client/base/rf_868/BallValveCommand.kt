/*
 * Builds a four-byte Rf868 payload whose first byte is the action's raw value, so OPEN gives 2, 0,
 * 0, 0.
 */
package com.valsavo.client.base.rf_868

data class BallValveCommand(val action: BallValveAction) : IRf868Command {
    override val type = Rf868.Command.BALL_VALVE
    override val data = byteArrayOf(action.raw.toByte(), 0, 0, 0)

    enum class BallValveAction(val raw: Int) {
        IDLE(0),
        CLOSE(1),
        OPEN(2),
        CLEAN(3),
        CLOSE_LEAK(4),
        RESET_LEAK(5),
        ;

        companion object {
            fun from(value: Int): BallValveAction {
                // first throws NoSuchElementException when no action has this raw value.
                return BallValveAction.values().first { it.raw == value }
            }
        }
    }

    companion object {
        fun fromData(commandData: Int): BallValveCommand {
            // Keeps only the low three bits, so 0x0A and 7 gives 2, which is OPEN. Results 6 and 7
            // match no action and throw.
            return BallValveCommand(action = BallValveAction.from(commandData and 0x7))
        }
    }
}
