/*
 * Marks one month's days that have alarms and days that have playback.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

import java.time.LocalDate
import java.time.YearMonth

data class CalendarDataMonth(
    val alarmDays: List<LocalDate>,
    val month: YearMonth,
    val playbackDays: List<LocalDate>,
)
