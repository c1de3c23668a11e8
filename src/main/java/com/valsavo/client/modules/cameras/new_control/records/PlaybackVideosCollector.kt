/*
 * Feeds each emitted video list to the fragment's adapter and scrolls the records list toward the
 * selected item. The previous selection is kept in the fragment's playbackSpeed field between
 * emissions and decides whether the next scroll jumps or animates. A null emission changes
 * nothing.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.new_control.records.model.UiVideosListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

class PlaybackVideosCollector(
    private val scope: CoroutineScope,
    private val fragment: PlaybackFragment
) : FlowCollector<UiVideosListData?> {
    override suspend fun emit(videos: UiVideosListData?) {
        if (videos != null) {
            fragment.videoFileAdapter.setItems(
                when {
                    videos.selectedPosition == -1 && fragment.controlsVisible -> {
                        fragment.binding.recordsList.apply {
                            val layoutManager = fragment.recordLayoutManager.apply {
                                // With more than 4 items the list stacks from the end. With
                                // exactly 4, neither this nor the refresh below applies.
                                stackFromEnd = 4 < videos.videos.size
                            }
                            setLayoutManager(layoutManager)
                            if (4 > videos.videos.size) {
                                fragment.videoFileAdapter.notifyDataSetChanged()
                            }
                        }
                        // The list is sorted by VideoStartComparator. Only the last item is copied
                        // with its first property true, and all others get false.
                        val sortedList = videos.videos.sortedWith(VideoStartComparator()).mapIndexed { index, uiVideoFile ->
                            uiVideoFile.copy(index == videos.videos.size - 1)
                        }
                        sortedList
                    }

                    else -> {
                        videos.videos
                    }
                }
            )
            if (videos.selectedPosition != -1 && !fragment.controlsVisible) {
                // A far target is first jumped to within 30 positions. For example, previous 10
                // and selected 100 jump instantly to 70, and RecordsLayoutListener is added for
                // the next layout change. A gap of 30 or less animates instead.
                if (abs(videos.selectedPosition - fragment.playbackSpeed) > 30) {
                    val newPosition =
                        if (videos.selectedPosition > fragment.playbackSpeed) videos.selectedPosition - 30
                        else videos.selectedPosition + 30
                    fragment.binding.recordsList.addOnLayoutChangeListener(
                        RecordsLayoutListener(fragment = fragment, data = videos)
                    )
                    fragment.recordLayoutManager.scrollToPositionWithOffset(newPosition, 0)
                } else {
                    fragment.binding.recordsList.smoothScrollToPosition(videos.selectedPosition)
                }
            }
            // The position is stored even when it is -1, so the next distance check compares
            // against it.
            fragment.playbackSpeed = videos.selectedPosition
        }
    }
}
