/*
 * Suspends until the model stops running, checking every 100 ms and logging each wait.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun waitForPlaybackStop(model: FenrofenMonitorViewModel) {
    while (model.isRunning) {
        Timber.tag("Fenrofen").d("playPlayback wait")
        // delay suspends the coroutine without blocking the thread.
        delay(100)
    }
}
