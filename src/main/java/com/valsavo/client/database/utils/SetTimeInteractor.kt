/*
 * Converts between hour/minute values and "HH:mm" strings and checks whether a time lies within a
 * range. It also reformats times for display, or for sending with seconds set to zero. Range
 * checks parse their strings through getTimeFromString.
 */
package com.valsavo.client.database.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SetTimeInteractor {
    private val shortTimeFormat = SimpleDateFormat("HH:mm", Locale("ru"))
    private val longTimeFormat = SimpleDateFormat("HH:mm:ss", Locale("ru"))
    private val serverTimeFormat = SimpleDateFormat("HH:mm:00", Locale("ru"))

    fun createStringFromTime(hours: Int, minutes: Int): String {
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        // Only hour and minute are set; the rest of the calendar is ignored by the "HH:mm" output.
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)

        return shortTimeFormat.format(calendar.time)
    }

    /**
     * Извлекает часы и минуты из строки timeString вида HH:mm
     */
    fun getTimeFromString(timeString: String): Pair<Int, Int> {
        // Splits at the first colon: "07:45" gives (7, 45). A string without a colon, or with
        // non-digits, throws.
        val hours = timeString.substring(0, timeString.indexOf(":")).toInt()
        val minutes = timeString.substring(timeString.indexOf(":") + 1, timeString.length).toInt()

        return Pair(hours, minutes)
    }

    /**
     * Проверяет, попадает ли время timeToCheck в диапазон между time1 и time2
     * (границы можно передавать в любом порядке, минуты начала диапазона не учитываются)
     */
    fun isTimeInRange(timeToCheck: String, time1: String, time2: String): Boolean {
        val realTime = getTimeFromString(timeToCheck)
        var startTime = getTimeFromString(time1)
        var endTime = getTimeFromString(time2)

        // Swaps so start precedes end: "18:00", "09:30" becomes start 9:30, end 18:00.
        if((startTime.first > endTime.first) || (startTime.first == endTime.first && startTime.second > endTime.second)) {
            val temp = startTime
            startTime = endTime
            endTime = temp
        }

        // Whole hours from the start hour count, so 9:10 is inside 9:30–18:00.
        if(startTime.first <= realTime.first && realTime.first < endTime.first) {
            return true
        } else if(realTime.first == endTime.first && realTime.second <= endTime.second) {
            return true
        } else {
            return false
        }
    }

    /**
     * Tries "HH:mm:ss" first, then "HH:mm": "12:30:15" becomes "12:30".
     */
    fun transformToNecessaryFormat(time: String) =
        shortTimeFormat.format(runCatching { longTimeFormat.parse(time) }.getOrNull()?: shortTimeFormat.parse(time))

    /**
     * "12:30" becomes "12:30:00".
     */
    fun transformToServerFormatToSend(time: String) =
        serverTimeFormat.format(shortTimeFormat.parse(time))
}
