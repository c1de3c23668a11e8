/*
 * Reacts to the playback-started flag: on true it cancels the running seek-bar job and starts a
 * new one, and it hides the current-quality icon while playing, showing it otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PlaybackPlayCollector(
    private val scope: CoroutineScope,
    private val binding: FenrofenMonitorActivityTablet
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-Boolean or null value makes this cast throw.
        val playbackPlay = value as Boolean
        if (playbackPlay) {
            // restart the seek bar updates for the new playback
            binding.updateSeekBarJob?.cancel()
            binding.updateSeekBarJob = binding.updateSeekBar()
        }
        binding.playerBinding.icQualityCurrent.visibility =
            if (playbackPlay) View.GONE else View.VISIBLE
    }
}
