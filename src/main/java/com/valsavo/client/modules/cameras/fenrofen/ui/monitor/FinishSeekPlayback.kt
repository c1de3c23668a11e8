/*
 * Completes a successful seek by notifying the playback listener, waiting for the pending load job
 * to stop, then clearing the loading and preview flags, resetting sleep mode and unmuting.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.cancelAndJoin
import timber.log.Timber

internal suspend fun FenrofenMonitorViewModel.finishSeekPlayback() {
    Timber.tag("Fenrofen").d("seekPlayback success")
    onStartHolder.onStartedPlaybackListener?.onStarted()
    // cancelAndJoin suspends until the job has actually finished, so the flags below are written
    // only after it stops.
    loadJob?.cancelAndJoin()
    Timber.tag("Fenrofen").d("loadingState false")
    loadingState.value = false
    showPreviewState.value = false
    sleepMode.value = 0
    isRunning = false
    fenrofenDeviceInteractor.setMute(false)
}
