/*
 * Sealed family of scenario commands, each holding a type byte and byte arrays to send on close,
 * open and stop. The two subclasses differ only in the default type, 2 for roller panel and 8 for
 * ball valve.
 */
package com.valsavo.client.base.rf_868

public sealed class BinaryStateScenarioCommand(
    public open val commandType: Byte,
    public open val onCloseCommand: ByteArray,
    public open val onOpenCommand: ByteArray,
    public open val onStopCommand: ByteArray
) {
    /**
     * The generated equals and hashCode compare the ByteArray fields by reference, not by content.
     */
    data class RollerPanelBinaryStateScenarioCommand(
        override val commandType: Byte = 2,
        override val onCloseCommand: ByteArray = byteArrayOf(),
        override val onOpenCommand: ByteArray = byteArrayOf(),
        override val onStopCommand: ByteArray = byteArrayOf(),
    ) : BinaryStateScenarioCommand(commandType, onCloseCommand, onOpenCommand, onStopCommand)

    data class BallValveBinaryStateScenarioCommand(
        override val commandType: Byte = 8,
        override val onCloseCommand: ByteArray = byteArrayOf(),
        override val onOpenCommand: ByteArray = byteArrayOf(),
        override val onStopCommand: ByteArray = byteArrayOf(),
    ) : BinaryStateScenarioCommand(commandType, onCloseCommand, onOpenCommand, onStopCommand)
}
