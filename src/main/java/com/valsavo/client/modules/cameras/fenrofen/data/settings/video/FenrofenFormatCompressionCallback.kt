/*
 * Logs the result of a video-encoding change and nothing else. Neither branch reports back to a
 * caller, so success or failure shows up only in the log.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import timber.log.Timber

class FenrofenFormatCompressionCallback(
    private val deviceId: String,
    private val value: Int,
) : ISetDeviceParamsCallback {
    /**
     * Debug-logs the error with the device id; it does not throw or retry.
     */
    override fun onFailed(errorCode: Int, errorMsg: String?) {
        Timber
            .tag("Fenrofen")
            .d(
                "onFailed Video setting setFormatCompression[deviceId]:" +
                        "$deviceId, [p0]:$errorCode, [p1]:$errorMsg"
            )
    }

    override fun onSuccess() {
        Timber
            .tag("Fenrofen")
            .d("onSuccess Video setting setFormatCompression [deviceId]:$deviceId, [value]:$value")
    }
}
