/*
 * Restarts the live stream, and first rebuilds the connection channel when disconnect is true.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import timber.log.Timber

internal class RepeatConnectionAction(private val loading: Boolean, private val model: DoorbellCallViewModel, private val disconnect: Boolean) {
    suspend operator fun invoke() {
        Timber.tag("[FenrofenCall]").d("repeatConnection()")
        Timber.tag("[FenrofenCall]").d("loadingState $loading")
        model.loadingState.value = loading
        // A loading value of true also shows the preview. A value of false only clears the loading
        // flag and leaves the preview state untouched.
        if (loading) {
            model.showPreviewState.value = true
        }
        if (disconnect) {
            // The disconnect comes before init with model.cameraInfo, so startLive runs on a
            // freshly initialised channel.
            ConnectionManagerChannel.disconnect()
            ConnectionManagerChannel.init(model.cameraInfo)
        }
        model.startLive()
    }
}
