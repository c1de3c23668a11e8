/*
 * Describes one recorded video segment by start and end time, duration text, name, record type and
 * a download flag. The companion factory derives the end time and the duration text from a start
 * time and a duration given in hours, minutes and seconds.
 */
package com.valsavo.client.modules.cameras.new_control.records.model

import java.time.LocalDateTime
import java.util.Locale

data class PlaybackVideoFile(
    var duration: String? = null,
    var endLocalDateTime: LocalDateTime? = null,
    var startLocalDateTime: LocalDateTime? = null,
    var name: String? = null,
    var recordType: Int = 0,
    var downloable: Boolean = false
){
    companion object{
        fun create(startDateTime: LocalDateTime, durHours: Int, durMinutes: Int, durSecond: Int): PlaybackVideoFile{
            var endDateTime = startDateTime.plusHours(durHours.toLong()).plusMinutes(durMinutes.toLong()).plusSeconds(durSecond.toLong())
            // Hours are shown only when non-zero and are not padded. For example, 0h 5m 7s gives
            // "05:07", and 1h 5m 7s gives "1:05:07".
            val duration = if (durHours == 0){
                String.format(Locale.US, "%02d:%02d", durMinutes, durSecond)
            }else{
                String.format(Locale.US,"%d:%02d:%02d", durHours, durMinutes, durSecond)
            }
            // The formatted duration is also used as the name, and recordType and downloable are
            // always 0 and false here.
            return PlaybackVideoFile(
                duration = duration,
                endLocalDateTime = endDateTime,
                startLocalDateTime = startDateTime,
                name = duration,
                recordType = 0,
                downloable = false
            )
        }
    }
}
