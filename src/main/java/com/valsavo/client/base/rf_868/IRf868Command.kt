/*
 * Contract for an Rf868 command: its payload bytes and its command kind.
 */
package com.valsavo.client.base.rf_868

interface IRf868Command {
    val data: ByteArray
    val type: Rf868.Command
}
