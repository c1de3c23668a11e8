/*
 * Reacts to integer sleep-mode states from a flow by reconfiguring the doorbell call player's
 * views, and by pausing or reconnecting video through the activity's viewModel. Because this is a
 * FlowCollector, emit runs once for each emitted value, in emission order. It reads and then
 * clears the activity's initialized flag, which decides whether leaving sleep mode also
 * reconnects.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SleepModeCollector(
    private val scope: CoroutineScope,
    private val callActivity: DoorbellCallActivity,
) : FlowCollector<Int> {

    /**
     * Values 1 and 2 get identical handling: the private-mode overlay is shown and the video is
     * hidden by setting its alpha to 0, not by changing its visibility. Value 0 restores the
     * video, and any other value changes no view.
     */
    override suspend fun emit(intValue: Int) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallActivity sleepModeState $intValue")
        val state = intValue
        when (state) {
            1 -> {
                callActivity.playerBinding.progress.visibility = View.GONE
                callActivity.viewModel.pauseVideo()
                callActivity.playerBinding.privateMode.visibility = View.VISIBLE
                callActivity.playerBinding.offSleepMode.visibility = View.VISIBLE
                callActivity.playerBinding.fullShadowed.visibility = View.VISIBLE
                callActivity.playerBinding.llVideo.alpha = 0f
            }
            2                       -> {
                callActivity.playerBinding.progress.visibility = View.GONE
                callActivity.viewModel.pauseVideo()
                callActivity.playerBinding.privateMode.visibility = View.VISIBLE
                callActivity.playerBinding.offSleepMode.visibility = View.VISIBLE
                callActivity.playerBinding.fullShadowed.visibility = View.VISIBLE
                callActivity.playerBinding.llVideo.alpha = 0f
            }
            0                           -> {
                // Reconnects only when initialized is false. For example, with initialized true,
                // the first 0 takes the else branch without reconnecting, emit then sets the flag
                // to false, and a later 0 calls repeatConnection.
                if (!callActivity.initialized) {
                    callActivity.playerBinding.progress.visibility = View.GONE
                    callActivity.playerBinding.privateMode.visibility = View.GONE
                    callActivity.playerBinding.fullShadowed.visibility = View.GONE
                    callActivity.viewModel.repeatConnection()
                    callActivity.playerBinding.llVideo.alpha = 1f
                } else {
                    callActivity.playerBinding.privateMode.visibility = View.GONE
                    callActivity.playerBinding.fullShadowed.visibility = View.GONE
                    callActivity.playerBinding.llVideo.alpha = 1f
                }
            }
            else                                                 -> {}
        }
        // Runs after every value, including those that fall into the empty else branch.
        callActivity.initialized = false
    }
}
