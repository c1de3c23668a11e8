/*
 * Suspending wrapper that starts the live stream through the model.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class LiveStarter(
    private val model: FenrofenMonitorViewModel
) {

    suspend fun startLiveStream() {
        model.startLive()
    }
}
