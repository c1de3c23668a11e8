/*
 * Loads a day's playback data, a month's calendar marks and a playback time, and each of them may
 * be null.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

import java.time.LocalDate
import java.time.YearMonth

interface ReceivePlaybackInteractor {
    suspend fun getPlaybackData(day: LocalDate, videoId : Int, onError: (Throwable) -> Unit): PlaybackData?
    fun getPlaybackTime(): Long?
    suspend fun getCalendarMonthData(yearMonth: YearMonth? = null, videoId: Int = 100): CalendarDataMonth?
}
