/*
 * Mediator command that carries a virtual id as four payload bytes.
 */
package com.valsavo.client.base.rf_868

import java.nio.ByteBuffer

data class Mediator433Command(val virtualId: Int) : IRf868Command {
    override val type = Rf868.Command.MEDIATOR
    /**
     * ByteBuffer writes big-endian, so reversing gives little-endian order: 0x01020304 becomes 04
     * 03 02 01.
     */
    override val data = ByteBuffer.allocate(4).putInt(virtualId).array().reversedArray()

    companion object {
        fun fromData(commandData: Int): Mediator433Command {
            return Mediator433Command(virtualId = commandData)
        }
    }
}
