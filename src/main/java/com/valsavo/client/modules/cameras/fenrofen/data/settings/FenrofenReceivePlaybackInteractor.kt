/*
 * Builds playback views of a camera's stored recordings: a month calendar that splits recording
 * days into alarm days and plain video days, and per-day lists of video files plus timeline slots.
 * Both suspend methods ask the camera interactor for a day's video time records and alarm time
 * records, and turn interactor failures into empty results, a log line or an onError call. Only
 * the calendar method switches to the IO dispatcher and waits on ConnectionManager.connectionState
 * before fetching. getPlaybackTime reads the shared ConnectionManager controller directly.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.fenrofen.sdk.bean.VideoTimeRecord
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.new_control.records.interfaces.CalendarDataMonth
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackData
import com.valsavo.client.modules.cameras.new_control.records.interfaces.ReceivePlaybackInteractor
import com.valsavo.client.modules.cameras.new_control.records.model.PlaybackVideoFile
import com.valsavo.client.strings.R
import com.valsavo.client.ui.view.ruler.TimeSlot
import com.valsavo.client.utils.toEpochMillis
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import timber.log.Timber

class FenrofenReceivePlaybackInteractor(fenrofenDeviceInteractor: FenrofenCameraInteractor) : ReceivePlaybackInteractor {
    private val cameraInteractor = fenrofenDeviceInteractor

    /**
     * Adds the record's end time of day to the day's start in milliseconds, e.g. 1:02:03 gives
     * (3600 + 120 + 3) * 1000 = 3,723,000 ms after startDate; no check is made that end follows
     * start.
     */
    private fun toEndMillis(startDate: Long, videoTimeRecord: VideoTimeRecord): Long {
        return startDate + (videoTimeRecord.EndHour * 3600 + videoTimeRecord.EndMinute * 60 + videoTimeRecord.EndSecond) * 1000L
    }

    private fun toStartMillis(startDate: Long, videoTimeRecord: VideoTimeRecord): Long {
        return startDate + (videoTimeRecord.StartHour * 3600 + videoTimeRecord.StartMinute * 60 + videoTimeRecord.StartSecond) * 1000L
    }

    override suspend fun getCalendarMonthData(yearMonth: YearMonth?, videoId: Int): CalendarDataMonth {
        return withContext(dispatcherIO) {
            Timber.tag("Fenrofen").d("getCalendarMonthData: enter")
            // A null month falls back to the current month.
            val month = yearMonth ?: YearMonth.now()
            Timber.tag("Fenrofen").d("getCalendarMonthData: wait connected")
            // suspends until the connection state reaches 0 (connected)
            ConnectionManager.connectionState.first { it == 0 }
            Timber.tag("Fenrofen").d("getCalendarMonthData: connected")
            Timber.tag("Fenrofen").d("getCalendarMonthData: start")

            val videoDays = mutableListOf<LocalDate>()
            // If fetching the day list fails, the error is only logged and videoDays stays empty,
            // so both day lists in the result are empty.
            try {
                Timber.tag("Fenrofen").d("getCalendarMonthData: monthValue - $month")
                val days = cameraInteractor.getPlaybackVideoDaysInMonth(month, videoId)
                videoDays.addAll(days.map { day ->
                    Timber.tag("Fenrofen").d("getCalendarMonthData: getPlaybackVideoDaysInMonth fin - $month")
                    // Each returned value becomes a day of the month; a value invalid for that
                    // month makes LocalDate.of throw inside map, so addAll never runs and the
                    // catch leaves no days at all.
                    LocalDate.of(month.year, month.month, day.toInt())
                })
            } catch (t: Throwable) {
                Timber.tag("Fenrofen").d("getCalendarMonthData: error - $t")
            }

            // A set, so a day matched by several video and alarm pairs is still listed once.
            val daysWithAlarm = mutableSetOf<LocalDate>()
            for (day in videoDays) {
                // Videos and alarms are fetched per day; a failure in either gives an empty list,
                // which keeps that day out of the alarm set.
                val videos = try {
                    cameraInteractor.getPlaybackVideoTimesInDay(day, videoId)
                } catch (t: Throwable) {
                    Timber.e("error getVideosDay $t")
                    emptyList()
                }

                val alarmMessage = try {
                    cameraInteractor.getPlaybackAlarmVideoTimesInDay(day)
                } catch (t: Throwable) {
                    Timber.e("error getAlarmMessage $t")
                    emptyList()
                }

                // An alarm marks the day when its start hour lies in the video's hour range; only
                // if the video starts and ends in that same hour are minutes compared, and only if
                // it also starts and ends in that minute are seconds compared. Example: video
                // 10:05–10:20 with alarm 10:12 marks the day, alarm 10:30 does not; video
                // 09:50–10:10 with alarm 10:40 marks it, since only hours are compared there.
                videos.forEach { video ->
                    alarmMessage.forEach { message ->
                        if (message.StartHour in (video.StartHour..video.EndHour)) {
                            if (video.StartHour == message.StartHour && video.EndHour == message.StartHour) {
                                if (message.StartMinute in (video.StartMinute..video.EndMinute)) {
                                    if (video.StartMinute == message.StartMinute && video.EndMinute == message.StartMinute) {
                                        if (message.StartSecond in (video.StartSecond..video.EndSecond)) {
                                            daysWithAlarm.add(day)
                                        }
                                    } else {
                                        daysWithAlarm.add(day)
                                    }
                                }
                            } else {
                                daysWithAlarm.add(day)
                            }
                        }
                    }
                }
            }

            Timber.tag("Fenrofen").d("getCalendarMonthData: finishGetData - $month")

            // Alarm days are subtracted from video days, so each day appears in only one of the
            // two lists.
            CalendarDataMonth(
                daysWithAlarm.toList(),
                month,
                videoDays - daysWithAlarm
            )
        }
    }

    override suspend fun getPlaybackData(
        day: LocalDate,
        videoId: Int,
        onError: (Throwable) -> Unit
    ): PlaybackData {
        Timber.tag("Fenrofen").d("getPlaybackData ${day.year} ${day.monthValue} ${day.dayOfMonth}")
        // A video fetch failure goes to onError and leaves videos null, which empties both
        // returned lists; an alarm fetch failure is only logged and treated as no alarms.
        val videos = try {
            cameraInteractor.getPlaybackVideoTimesInDay(day, videoId)
        } catch (t: Throwable) {
            onError(t)
            null
        }

        val alarmMessage = try {
            cameraInteractor.getPlaybackAlarmVideoTimesInDay(day)
        } catch (t: Throwable) {
            Timber.e(t)
            null
        }.orEmpty()

        Timber.tag("Fenrofen").d("getPlaybackData videos cnt = ${videos?.size}; alarmVideos cnt = ${alarmMessage.size}")

        val playbackVideoFiles = videos?.map { video ->
            val startTime = LocalDateTime.of(day.year, day.monthValue, day.dayOfMonth, video.StartHour, video.StartMinute, video.StartSecond)
            val endTime = LocalDateTime.of(day.year, day.monthValue, day.dayOfMonth, video.EndHour, video.EndMinute, video.EndSecond)
            // The span is split into hours, minutes and seconds, e.g. 10:05:00–11:20:30 gives 1,
            // 15 and 30.
            val duration = Duration.between(startTime, endTime)
            PlaybackVideoFile.create(
                startTime,
                (duration.toHours() % 24).toInt(),
                (duration.toMinutes() % 60).toInt(),
                (duration.seconds % 60).toInt()
            ).apply {
                recordType = video.recordType
                downloable = false
                // Known record types map to their localized label; any other type gets the
                // type_non string.
                name = when (video.recordType) {
                    VideoTimeRecord.TYPE_PIR -> ValsavoApplication.context.getString(R.string.type_pir)
                    VideoTimeRecord.TYPE_MOVE -> ValsavoApplication.context.getString(R.string.type_move)
                    VideoTimeRecord.TYPE_VISIT -> ValsavoApplication.context.getString(R.string.type_visit)
                    VideoTimeRecord.TYPE_NOISE -> ValsavoApplication.context.getString(R.string.type_noise)
                    VideoTimeRecord.TYPE_CRY -> ValsavoApplication.context.getString(R.string.type_cry)
                    VideoTimeRecord.TYPE_CALL -> ValsavoApplication.context.getString(R.string.type_call)
                    VideoTimeRecord.TYPE_TEAR -> ValsavoApplication.context.getString(R.string.type_tear)
                    else -> ValsavoApplication.context.getString(R.string.type_non)
                }
            }
        }

        // Slots cover videos and alarm records together, but only when videos is non-null, so
        // alarms alone never produce slots. Each slot carries the day's midnight in epoch millis
        // plus start and end millis from the helpers above.
        val timesList = videos?.plus(alarmMessage)?.map { video ->
            val startDate = LocalDateTime.of(day.year, day.monthValue, day.dayOfMonth, 0, 0, 0).toEpochMillis()
            TimeSlot(
                LocalDateTime.of(day.year, day.monthValue, day.dayOfMonth, 0, 0, 0).toEpochMillis(),
                toStartMillis(startDate, video),
                toEndMillis(startDate, video),
                video.recordType
            )
        }

        return PlaybackData(
            playbackVideoFiles.orEmpty(),
            timesList.orEmpty()
        )
    }

    /**
     * Returns null when there is no controller or no playback time; otherwise the controller's
     * value multiplied by 1000.
     */
    override fun getPlaybackTime(): Long? = ConnectionManager.cameraController?.playbackTime?.times(1000L)
}
