/*
 * Adapts the SDK listener for starting MP4 recording to a Boolean StartRecordMp4Callback.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.fenrofen.sdk.listener.FenrofenDeviceListener

class StartRecordMp4Listener(
    private val callback: StartRecordMp4Callback,
) : FenrofenDeviceListener {
    override fun onFailed(errorMsg: String) {
        timber.log.Timber.tag("Fenrofen")
            .w("startRecordMP4 onFailed() called with: p0 = [$errorMsg]")

        // Failure reaches the callback as false.
        callback(false)
    }

    /**
     * The success message is not read, and only the fact of success is passed on.
     */
    override fun onSuccess(successMsg: String) {
        timber.log.Timber.tag("Fenrofen")
            .d("start record mp4 success")

        callback(true)
    }
}
