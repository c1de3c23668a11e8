/*
 * Scrolls the records list when an emitted video equals the one currently selected in the view
 * model. The target is that video's row shifted by the paired offset, and emissions for other
 * videos do nothing.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.new_control.records.model.PlaybackVideoFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NewVideosCollector(
    private val scope: CoroutineScope,
    private val fragment: PlaybackFragment,
) : FlowCollector<Pair<PlaybackVideoFile, Int>> {

    override suspend fun emit(value: Pair<PlaybackVideoFile, Int>) {
        val video = value.first
        val offset = value.second

        if(video == fragment.viewModel.selectedVideo.value) {
            // indexOfLast picks the last matching row when the same video appears more than once.
            val index = fragment.videoFileAdapter.items.indexOfLast {
                it.playbackVideoFile == video
            }

            if(index != -1) {
                // Example: a match at row 5 with offset 2 scrolls to row 7. The sum is not checked
                // against the list size.
                fragment.binding.recordsList.smoothScrollToPosition(index + offset)
            }
        }
    }

}
