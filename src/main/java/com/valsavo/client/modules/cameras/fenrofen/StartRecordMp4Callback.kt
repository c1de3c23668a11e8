/*
 * Receives whether MP4 recording started; NoOp ignores the result.
 */
package com.valsavo.client.modules.cameras.fenrofen

fun interface StartRecordMp4Callback {
    operator fun invoke(success: Boolean)

    companion object {
        val NoOp = StartRecordMp4Callback { }
    }
}
