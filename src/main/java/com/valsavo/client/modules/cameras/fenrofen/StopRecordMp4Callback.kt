/*
 * Receives whether MP4 recording stopped; NoOp ignores the result.
 */
package com.valsavo.client.modules.cameras.fenrofen

fun interface StopRecordMp4Callback {
    operator fun invoke(success: Boolean)

    companion object {
        val NoOp = StopRecordMp4Callback { }
    }
}
