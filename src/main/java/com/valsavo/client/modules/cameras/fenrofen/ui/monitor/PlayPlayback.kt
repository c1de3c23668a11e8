/*
 * Starts playback at videoDateTime, waiting out any earlier run, then either seeking within the
 * current playback session or stopping live video and starting a new playback. Any failure is
 * caught by the outer runCatching, and after one second isRunning is reset to false.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.utils.toEpochMillis
import java.time.LocalDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal suspend fun FenrofenMonitorViewModel.playPlayback(videoDateTime: LocalDateTime) = runCatching {
    Timber.tag("Fenrofen").d("playPlayback ${videoDateTime.toEpochMillis()}")
    scheduleDeferredLoad()
    startHolder.onStartedPlaybackListener?.onStoped()
    startHolder.lastMillisec = videoDateTime.toEpochMillis()

    runCatching {
        // Waits up to 5 seconds only if an earlier call is still running; on timeout or error, all
        // SDK requests are cancelled and 500 ms pass.
        if (isRunning) withTimeout(5.seconds) {
            awaitPlaybackStart()
        }
    }.onFailure {
        Timber.tag("Fenrofen").d("playPlayback wait end timeout ")
        isRunning = true
        FenrofenUser.getInstance().cancelAllRequest()
        delay(500)
    }
    // Set on both paths, so later calls wait for this one.
    isRunning = true

    // Seek is reused only when already playbacking and still connected.
    if (ConnectionManager.isPlaybacking() && !ConnectionManager.isUnConnected()) {
        // A failure to stop live is ignored, so playback still proceeds.
        runCatching { liveInteractor.stopLiveInternal() }
        seekPlayback(videoDateTime) { seekPlaybackBlock(videoDateTime) }
    } else {
        runCatching { liveInteractor.stopLiveInternal() }
        startPlayback(videoDateTime)
    }
}.onFailure {
    delay(1.seconds)
    isRunning = false
}
