/*
 * Tells DiffUtil how to compare UiVideoFile rows: a row's identity is its playback file's start
 * and end times, while its content also includes the selected flag.
 */
package com.valsavo.client.modules.cameras.new_control.records.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valsavo.client.modules.cameras.new_control.records.model.UiVideoFile

class VideoDiffUtil : DiffUtil.ItemCallback<UiVideoFile>() {
    override fun areItemsTheSame(oldItem: UiVideoFile, newItem: UiVideoFile): Boolean {
        return if (oldItem.javaClass != newItem.javaClass) {
            false
        } else {
            // Files with equal start and end times, including both null, count as the same row, so
            // toggling selection shows up as a change rather than a remove and insert.
            oldItem.playbackVideoFile.startLocalDateTime == newItem.playbackVideoFile.startLocalDateTime &&
                    oldItem.playbackVideoFile.endLocalDateTime == newItem.playbackVideoFile.endLocalDateTime
        }
    }

    override fun areContentsTheSame(oldItem: UiVideoFile, newItem: UiVideoFile): Boolean {
        return if (oldItem.javaClass != newItem.javaClass) {
            false
        } else {
            oldItem.selected == newItem.selected &&
                    oldItem.playbackVideoFile == newItem.playbackVideoFile
        }
    }
}
