/*
 * Handles playback start and stop requests from the records UI. Every start first requests focus.
 * A time that differs from lastVideoTime starts playback at once. When the same time comes again,
 * a coroutine starts playback if nothing is playing or the connection is down. Otherwise it stops
 * live video and seeks within the running playback. Stopping launches a coroutine that stops both
 * live video and playback.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.new_control.records.interfaces.OnStartPlaybackListener
import java.time.LocalDateTime
import kotlinx.coroutines.launch

internal class FenrofenMonitorPlaybackListener(
    private val model: FenrofenMonitorViewModel,
) : OnStartPlaybackListener {

    override fun onStartPlayback(localDateTime: LocalDateTime) {
        model.requestFocus()

        // The same time was picked again: seek inside the running playback instead of restarting it
        if (model.lastVideoTime == localDateTime) {
            model.viewModelScope.launch {
                if (!ConnectionManager.isPlaybacking() || ConnectionManager.isUnConnected()) {
                    model.playPlayback(localDateTime)
                } else {
                    try {
                        // Any failure here is swallowed, so the seek below still runs.
                        model.liveInteractor.stopLiveInternal()
                    } catch (e: Throwable) {
                        // ignore
                    }
                    model.playbackInteractor.seekPlayback(
                        localDateTime,
                        seekStartCallback = PlaybackSeekStartCallback(model, localDateTime),
                        seekErrorCallback = PlaybackSeekErrorCallback(),
                        seekEndCallback = PlaybackSeekEndCallback(
                            model,
                            localDateTime
                        )
                    )
                }
            }
        } else {
            model.playPlayback(localDateTime)
        }
        // Recorded on every start in both branches, so picking the same time again next takes the
        // seek path.
        model.lastVideoTime = localDateTime
    }

    override fun onStopPlayback() {
        model.viewModelScope.launch {
            model.stopLiveAndPlayBack()
        }
    }
}
