/*
 * Each emitted time, while the lifecycle is at least minState, scrolls the time line and updates
 * the time label and title.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun PlaybackFragment.subscribeSeekbarThumb(
    minState: Lifecycle.State,
    flow: Flow<Pair<Number, Boolean>>,
) = repeatOnLifecycle(minState) {
    // The Boolean goes to isFullscan, and the time is cut to a Long for scrolling and the title.
    flow.collect { (time, shouldSeek) ->
        binding.playbackControl.trLine.scrollToTimeMillisecond(
            timeMillisecond = time.toLong(),
            isFullscan = shouldSeek,
            calendarShowing = calendarShowing,
        )
        binding.playbackControl.curtime.text = timeFormat.format(time)
        updateTimeTitle(time.toLong())
    }
}
