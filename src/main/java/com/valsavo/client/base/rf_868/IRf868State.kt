/*
 * Contract for an Rf868 state that exposes its raw payload bytes.
 */
package com.valsavo.client.base.rf_868

interface IRf868State {
    val data: ByteArray
}
