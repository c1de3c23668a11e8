/*
 * Orders video files by the start date-time of their underlying playback file, earliest first.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.new_control.records.model.UiVideoFile

internal class PlaybackDayVideoComparator : Comparator<UiVideoFile>
{
    override fun compare(a: UiVideoFile, b: UiVideoFile): Int
    {
        // compareValues puts a null start time before any non-null one.
        return compareValues(
            a.playbackVideoFile.startLocalDateTime,
            b.playbackVideoFile.startLocalDateTime,
        )
    }
}
