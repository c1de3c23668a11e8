/*
 * Drives the monitor screen's sleep overlay from a numeric flow, restarting collection whenever
 * the activity re-enters minActiveState. Each emission is truncated to an Int: 1 or 2 pause
 * playback, hide the video and show the sleep overlay, while 0 hides the overlay and, unless
 * host.isSleepTransitioning is set, reconnects the stream. That flag is state shared with the host
 * that every emission clears.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class SleepModeCollector(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Number>,
    private val host: FenrofenMonitorActivity,
) {

    suspend fun run() {
        activity.repeatOnLifecycle(minActiveState) {
            flow.collect {
                // toInt truncates, so 1.9 becomes 1 and is handled as sleep mode; values other
                // than 0, 1 and 2 change no views.
                val sleepMode = it.toInt()
                when (sleepMode) {
                    1 -> {
                        host.playerBinding.progress.visibility = View.GONE
                        host.viewModel.pauseVideo()
                        host.playerBinding.videoControls.visibility = View.GONE
                        host.playerBinding.privateMode.visibility = View.VISIBLE
                        host.playerBinding.offSleepMode.visibility = View.VISIBLE
                        host.playerBinding.fullShadowed.visibility = View.VISIBLE
                        host.openControls()
                        host.playerBinding.llVideo.alpha = 0f
                        host.fragment?.setEnableButton(false)
                    }
                    // Same handling as 1.
                    2 -> {
                        host.playerBinding.progress.visibility = View.GONE
                        host.viewModel.pauseVideo()
                        host.playerBinding.videoControls.visibility = View.GONE
                        host.playerBinding.privateMode.visibility = View.VISIBLE
                        host.playerBinding.offSleepMode.visibility = View.VISIBLE
                        host.playerBinding.fullShadowed.visibility = View.VISIBLE
                        host.openControls()
                        host.playerBinding.llVideo.alpha = 0f
                        host.fragment?.setEnableButton(false)
                    }
                    0 -> {
                        // With no transition pending, the stream is reconnected and the fragment's
                        // button re-enabled; otherwise only the overlay is removed and the video
                        // made opaque again.
                        if (!host.isSleepTransitioning) {
                            host.playerBinding.progress.visibility = View.GONE
                            host.playerBinding.privateMode.visibility = View.GONE
                            host.playerBinding.fullShadowed.visibility = View.GONE
                            host.viewModel.repeatConnection()
                            host.playerBinding.llVideo.alpha = 1f
                            host.fragment?.setEnableButton(true)
                        } else {
                            host.playerBinding.privateMode.visibility = View.GONE
                            host.playerBinding.fullShadowed.visibility = View.GONE
                            host.playerBinding.llVideo.alpha = 1f
                        }
                    }
                }

                // Cleared after every value, unhandled ones included, so a set flag suppresses the
                // reconnect for at most one emission.
                host.isSleepTransitioning = false
            }
        }
    }
}
