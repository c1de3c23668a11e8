/*
 * Restarts live video, optionally showing loading and preview and, when disconnect is true,
 * closing and reinitialising the channel for cameraInfo first.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import timber.log.Timber

internal suspend fun FenrofenMonitorViewModel.repeatConnection(
    loading: Boolean,
    disconnect: Boolean,
) {
    Timber.tag("Fenrofen").d("repeatConnection()")
    Timber.tag("Fenrofen").d("loadingState $loading")
    loadingState.value = loading
    // False loading leaves the preview state unchanged.
    if (loading) showPreviewState.value = true
    if (disconnect) {
        // init runs only after disconnect returns, before startLive.
        ConnectionManagerChannel.disconnect()
        ConnectionManagerChannel.init(cameraInfo)
    }
    startLive()
}
