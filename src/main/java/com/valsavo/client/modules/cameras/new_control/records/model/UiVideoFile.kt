/*
 * Pairs a playback video file with whether the UI shows it as selected.
 */
package com.valsavo.client.modules.cameras.new_control.records.model

data class UiVideoFile(
    val selected: Boolean,
    val playbackVideoFile: PlaybackVideoFile
)
