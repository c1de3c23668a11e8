/*
 * Switches the model to playback of one video file: it emits the playback view state, restores the
 * saved view state, selects the file and sets the thumb to the file's start in epoch milliseconds.
 * With autostart it also asks the start listener, if one is set, to play.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.new_control.records.model.PlaybackVideoFile
import com.valsavo.client.utils.toEpochMillis

internal class PlaybackStarter(
    private val playbackVideoFile: PlaybackVideoFile,
    private val model: PlaybackViewModel,
    private val autostart: Boolean,
)
{
    suspend operator fun invoke()
    {
        // A file with no start time leaves all model state untouched.
        val startDateTime = playbackVideoFile.startLocalDateTime ?: return
        model._viewState.emit(PlaybackViewModel.ViewState.Playback)
        model.restoreViewState()
        model.selectedVideo.emit(playbackVideoFile)
        model.thumbState.emit(Pair(startDateTime.toEpochMillis(), false))
        if (autostart)
        {
            val onStartPlaybackListener = model.onPlaybackHolder.onStartPlaybackListener
            if (onStartPlaybackListener != null)
            {
                // For a file starting at 10:00:00, playback is requested from 10:00:01.
                val playDateTime = startDateTime.plusSeconds(1)
                onStartPlaybackListener.onStartPlayback(playDateTime)
            }
        }
    }
}
