/*
 * Bundles a playback result as a list of video files and a list of time slots.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

import com.valsavo.client.modules.cameras.new_control.records.model.PlaybackVideoFile
import com.valsavo.client.ui.view.ruler.TimeSlot

data class PlaybackData(
    val videos: List<PlaybackVideoFile>,
    val timeSlots: List<TimeSlot>,
)
