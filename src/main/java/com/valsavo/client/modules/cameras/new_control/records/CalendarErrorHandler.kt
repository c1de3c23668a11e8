/*
 * Reacts to any error by showing a video-loading error toast and stopping playback through the
 * fragment's view model; the Throwable itself is ignored.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.strings.R

class CalendarErrorHandler(
    private val fragment: PlaybackFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.showToast(R.string.error_when_loading_video)
        fragment.viewModel.stopPlayBack()
    }
}
