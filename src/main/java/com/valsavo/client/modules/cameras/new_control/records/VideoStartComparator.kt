/*
 * Orders video rows by their playback file's start date-time, earliest first; compareValues sorts
 * a null before any value.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.new_control.records.model.UiVideoFile

class VideoStartComparator : Comparator<UiVideoFile> {

    override fun compare(o1: UiVideoFile, o2: UiVideoFile): Int {
        return compareValues(
            o1.playbackVideoFile.startLocalDateTime,
            o2.playbackVideoFile.startLocalDateTime
        )
    }

}
