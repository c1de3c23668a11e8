/*
 * Turns sleep-mode codes into changes on the tablet activity's player views. Codes other than 0, 1
 * and 2 change nothing. For code 0, the tablet's ignoreSleepUpdate flag decides whether the view
 * model is also asked to reconnect. The flag is reset to false after every emission, whatever the
 * value, so it skips at most one reconnection.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SleepModeCollector(private val scope: CoroutineScope, private val tablet: FenrofenMonitorActivityTablet) : FlowCollector<Int> {
    // 1 and 2 show the sleep-mode overlay, 0 hides it again
    override suspend fun emit(value: Int) = when (value) {
        1, 2 -> {
            // Progress is hidden and playback paused before the overlay appears.
            tablet.playerBinding.progress.visibility = View.GONE
            tablet.viewModel.pauseVideo()
            tablet.playerBinding.videoControls.visibility = View.GONE

            tablet.playerBinding.privateMode.visibility = View.VISIBLE
            tablet.playerBinding.offSleepMode.visibility = View.VISIBLE
            tablet.playerBinding.fullShadowed.visibility = View.VISIBLE
            // With alpha 0, llVideo stays in the layout but is invisible under the shadowed
            // overlay.
            tablet.playerBinding.llVideo.alpha = 0f
        }
        0 -> {
            // With the flag set, only the overlay is cleared and the view model is not called.
            // Neither branch restores offSleepMode or videoControls.
            if (tablet.ignoreSleepUpdate) {
                tablet.playerBinding.privateMode.visibility = View.GONE
                tablet.playerBinding.fullShadowed.visibility = View.GONE
                tablet.playerBinding.llVideo.alpha = 1f

            } else {
                tablet.playerBinding.progress.visibility = View.GONE
                tablet.playerBinding.privateMode.visibility = View.GONE
                tablet.playerBinding.fullShadowed.visibility = View.GONE
                // The reconnect is requested after the overlay is hidden and before llVideo is
                // made opaque again.
                tablet.viewModel.repeatConnection()
                tablet.playerBinding.llVideo.alpha = 1f
            }
        }
        else -> {}
    }.also { tablet.ignoreSleepUpdate = false }
}
