/*
 * Shows or hides the loading spinner and pause icon from a boolean loading flow while the activity
 * is at least minActiveState, and applies the fragment's mute state once loading ends.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class VideoProgressCollector(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val host: FenrofenMonitorActivity,
) {

    suspend fun run() {
        activity.repeatOnLifecycle(minActiveState) {
            flow.collect {
                host.playerBinding.progress.visibility = if (it) View.VISIBLE else View.GONE
                // The pause icon appears only when not loading and viewModel.playbackState is
                // true.
                host.playerBinding.ivPause.visibility =
                    (if (host.viewModel.playbackState && !it) View.VISIBLE else View.GONE)
                // isMuteApplied makes setMuteState run only on the first non-loading value while
                // the flag is false.
                if (!it && !host.isMuteApplied) {
                    host.isMuteApplied = true
                    host.fragment?.setMuteState()
                }
            }
        }
    }
}
