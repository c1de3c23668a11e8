/*
 * Loads camera playback availability for a calendar and the recordings of one chosen day for a
 * timeline. getCalendarData queries each month of the current year on the IO dispatcher and turns
 * failed months into empty ones. getPlaybackData fetches the day's video records and time records,
 * reports failures through the caller's callback, then converts the records into VideoFile entries
 * and ruler TimeSlots.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor.playback

import com.dormelin.ppsplayer.VideoTimeRecord
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.ui.view.ruler.TimeSlot
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The camera interactor supplies all data, while the connection manager wraps only the monthly day
 * queries.
 */
class ReceivePlaybackInteractor(
    private val fenrofenDeviceInteractor: FenrofenCameraInteractor,
    private val miariConnectionManager: FenrofenConnectionManager,
) {
    data class CalendarData(
        val startMonth: YearMonth,
        val endMonth: YearMonth,
        val playbackDays: List<LocalDate>,
        val alarmDays: List<LocalDate>,
    )

    data class PlaybackData(val videos: List<VideoFile>, val timeSlots: List<TimeSlot>)

    suspend fun getCalendarData(videoId: Int): CalendarData {
        return withContext(Dispatchers.IO) {
            val currentMonth = YearMonth.now()
            val startMonth = currentMonth.withMonth(1)

            // One request is sent per month from January to now, so in April months 1 to 4 are
            // queried; a month whose request throws adds no days, and each day number from the
            // device becomes a date in that month.
            val monthDays = (startMonth.monthValue..currentMonth.monthValue).flatMap {
                val month = currentMonth.withMonth(it)
                runCatching {
                    miariConnectionManager.launchWhenConnected {
                        fenrofenDeviceInteractor.getPlaybackDays(month, videoId).map {
                            LocalDate.of(month.year, month.month, it.toInt())
                        }
                    }
                }.getOrNull().orEmpty()
            }

            // No alarm source is queried, so alarmDays is always empty.
            val openedDoorsDays: List<LocalDate> = listOf()

            CalendarData(
                startMonth = startMonth,
                endMonth = currentMonth,
                playbackDays = monthDays.toList(),
                alarmDays = openedDoorsDays,
            )
        }
    }

    suspend fun getPlaybackData(
        day: LocalDate,
        deviceId: Int,
        failed: (e: Throwable) -> Unit,
    ): PlaybackData {
        // A failure here is reported and leaves data null, which later yields empty videos and
        // slots without stopping the method.
        val data = runCatching {
            fenrofenDeviceInteractor.getVideoRecords(day, deviceId)
        }.onFailure(failed)
            .getOrNull()
        // Its exception is also passed to failed.
        val timeRecords = runCatching {
            // Unlike the video records, a failure here makes the method return empty PlaybackData
            // at once.
            fenrofenDeviceInteractor.getTimeRecords(day)
        }.onFailure(failed)
            .getOrNull() ?: return PlaybackData(videos = arrayListOf(), timeSlots = arrayListOf())
        val videos = data?.map { videoRecord ->
            val start = LocalDateTime.of(
                /* year = */ day.year,
                /* month = */ day.monthValue,
                /* dayOfMonth = */ day.dayOfMonth,
                /* hour = */ videoRecord.StartHour,
                /* minute = */ videoRecord.StartMinute,
                /* second = */ videoRecord.StartSecond,
            )

            val end = LocalDateTime.of(
                /* year = */ day.year,
                /* month = */ day.monthValue,
                /* dayOfMonth = */ day.dayOfMonth,
                /* hour = */ videoRecord.EndHour,
                /* minute = */ videoRecord.EndMinute,
                /* second = */ videoRecord.EndSecond,
            )
            // Each component is taken modulo its unit, so 10:15:30 to 11:20:45 gives 1 h 5 min 15
            // s.
            val duration = Duration.between(start, end)
            VideoFile(
                createdTime = start,
                durationHours = (duration.toHours() % 24).toInt(),
                durationMinutes = (duration.toMinutes() % 60).toInt(),
                durationSeconds = (duration.seconds % 60).toInt(),
            )
        }

        return PlaybackData(
            videos = videos ?: arrayListOf(),
            timeSlots = data?.minus(timeRecords)?.map {
                TimeSlot(
                    maxValue = 24 * 60 * 60 * 1000L,
                    startValue = it.startMillis(),
                    endValue = it.endMillis(),
                    type = it.recordType,
                )
            } ?: arrayListOf(),
        )
    }

    /**
     * Seconds since midnight become milliseconds plus a one-day offset, so 01:00:00 becomes
     * 3,600,000 + 86,400,000 = 90,000,000.
     */
    private fun VideoTimeRecord.startMillis() =
        (StartHour * 3600 + StartMinute * 60 + StartSecond).toLong() * 1000 + 24 * 60 * 60 * 1000L

    /**
     * The end time uses the same arithmetic, so both slot bounds carry the same one-day offset.
     */
    private fun VideoTimeRecord.endMillis() =
        (EndHour * 3600 + EndMinute * 60 + EndSecond).toLong() * 1000 + 24 * 60 * 60 * 1000L
}
