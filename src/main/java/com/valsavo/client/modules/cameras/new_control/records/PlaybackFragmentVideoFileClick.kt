/*
 * Handles a tap on a video file card. It marks only the tapped card among the records list's
 * children as selected and updates the fragment's control and calendar flags. It then asks the
 * view model to play the file, stops the timeline's swipe vibration and gives haptic feedback.
 */
package com.valsavo.client.modules.cameras.new_control.records

import android.view.View
import androidx.core.view.children
import com.google.android.material.card.MaterialCardView
import com.valsavo.client.modules.cameras.new_control.records.model.UiVideoFile

class PlaybackFragmentVideoFileClick(private val playbackFragment: PlaybackFragment) : (UiVideoFile, View) -> Unit {
    override fun invoke(videoFileDate: UiVideoFile, videoFileView: View) {
        playbackFragment.binding.recordsList.children.forEach { view ->
            (view as? MaterialCardView)?.isSelected = videoFileView == view
        }
        playbackFragment.controlsVisible = false
        playbackFragment.calendarShowing = true
        playbackFragment.viewModel.playVideo(videoFileDate.playbackVideoFile)
        playbackFragment.binding.playbackControl.trLine.stopVibrateSwipe()
        playbackFragment.performHaptic(videoFileView)
    }
}
