/*
 * Parses and formats "H:mm" clock strings and ISO timestamps through two shared SimpleDateFormat
 * instances, and checks times against daily intervals. getTimeFromString turns a string into an
 * (hour, minute) pair, and the interval checks compare those pairs. An end earlier than the start
 * is treated as an interval that runs past midnight.
 */
package com.valsavo.client.utils

import android.annotation.SuppressLint

import java.time.LocalDateTime
import java.time.ZoneOffset

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val START_DAY_TIME = "00:00:00"
const val START_DAY_TIME_UI = "00:00"

private const val emptyVal = 0

@SuppressLint("SimpleDateFormat")
private val timeFormat = SimpleDateFormat("H:mm", Locale.US)
@SuppressLint("SimpleDateFormat")
private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

/**
 * Parses the string and formats it again with "H:mm", so "09:05" comes back as "9:05".
 */
fun formatTime(time: String): String {
    val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
    val value = getTimeFromString(time)
    calendar.set(Calendar.HOUR_OF_DAY, value.first)
    calendar.set(Calendar.MINUTE, value.second)
    return timeFormat.format(calendar.time)
}

fun getTimeFromString(timeString: String): Pair<Int, Int> {
    // Text that does not match H:mm makes parse throw ParseException, so every interval check
    // needs valid strings.
    val time = timeFormat.parse(timeString)
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.time = time
    return Pair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
}

fun isoTimestampToLong(timestamp: String): Long {
    // The pattern requires milliseconds and a numeric offset such as +0300.
    return isoFormat.parse(timestamp).time
}

fun isoTimestampToString(timestamp: Long): String {
    return isoFormat.format(Date(timestamp))
}

fun isCurrentTimeInRange(startTime: String, endTime: String): Boolean {
    val cal = Calendar.getInstance(Locale.getDefault())
    val h = cal[Calendar.HOUR_OF_DAY]
    val m = cal[Calendar.MINUTE]
    val s = getTimeFromString(startTime)
    val f = getTimeFromString(endTime)
    // An end before the start, such as 22:00–06:00, crosses midnight. The time matches after 22:00
    // or before 06:00, so 05:59 gives true and 06:00 gives false.
    if (f.first < s.first || f.first == s.first && f.second < s.second) {// f < s
        return h > s.first || h < f.first ||
                h == s.first && m >= s.second ||
                h == f.first && m < f.second ||
                h > s.first && h < f.first + 24 || h == s.first && m >= s.second || h == f.first && m < f.second // проверка индификатора времени работы в данный момент
    } else {
        // For a same-day interval, hours strictly between the ends match, and on an end hour the
        // minute decides. Both bounds are inclusive, so 09:00–17:30 at 17:30 gives true.
        return h > s.first && h < f.first || h == s.first && h == f.first && m >= s.second && m <= f.second || h == s.first && h != f.first && m >= s.second || h == f.first && h != s.first && m <= f.second
        // проверка индификатора времени работы в данный момент
    }
}

fun isTimeDuringNextInterval(checkTime: String, startTime: String, endTime: String): Boolean {
    val t = getTimeFromString(checkTime)
    val h = t.first
    val m = t.second

    val s = getTimeFromString(startTime)
    val f = getTimeFromString(endTime)

    // For a same-day interval, the result depends only on whether the start is 00:00.
    return if (f.first < s.first || f.first == s.first && f.second < s.second) {// f < s
        h > s.first - 24 && h < f.first ||
                h == s.first && m >= s.second ||
                h == f.first && m < f.second || f.first < t.first || f.first == t.first && f.second < t.second
    } else {
        s.first == 0 && s.second == 0
    }
}

fun isIntervalToNextDay(startTime: String, endTime: String): Boolean {
    val s = getTimeFromString(startTime)
    val f = getTimeFromString(endTime)
    return f.first < s.first || f.first == s.first && f.second < s.second
}

fun isIntervalEmpty(startTime: String, endTime: String): Boolean {
    if (startTime.isEmpty() || endTime.isEmpty()) return true
    val s = getTimeFromString(startTime)
    val f = getTimeFromString(endTime)
    return s.first == emptyVal && s.second == emptyVal && f.first == emptyVal && f.second == emptyVal
}

fun isFriday(): Boolean {
    return Calendar.getInstance(Locale.getDefault())[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY
}

fun isSat(): Boolean {
    return Calendar.getInstance(Locale.getDefault())[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY
}

fun isNowWeekend(): Boolean {
    val day = Calendar.getInstance(Locale.getDefault())[Calendar.DAY_OF_WEEK]

    return day == Calendar.SATURDAY || day == Calendar.SUNDAY
}

/**
 * toEpochSecond drops sub-second precision before the value is scaled to milliseconds.
 */
fun LocalDateTime.toEpochMillis(offset: ZoneOffset = ZoneOffset.ofHours(0)): Long {
    return this.toEpochSecond(offset) * 1000
}

/**
 * The receiver is read as epoch seconds, so 1000L gives 00:16:40 on the epoch day at UTC.
 */
fun Long.toLocalDateTime(offset: ZoneOffset = ZoneOffset.ofHours(0)): LocalDateTime {
    return LocalDateTime.ofEpochSecond(this, 0, offset)
}

@SuppressLint("SimpleDateFormat")
fun Long.toTimeStringHours(): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(calendar.time)
}

/**
 * Returns the shared formatter itself, so a caller's changes also affect the ISO conversions
 * above.
 */
fun getDateFormat() = isoFormat
