/*
 * Converts times between "HH:mm" text, hour and minute integers, and the server's "HH:mm:ss" form.
 * It also checks whether a time falls between two bounds, using minutes since midnight.
 */
package com.valsavo.client.interactors

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SetTimeInteractor {

    private val serverTimeFormatToReceive = SimpleDateFormat("HH:mm:ss", Locale("ru"))
    private val necessaryTimeFormat = SimpleDateFormat("HH:mm", Locale("ru"))
    /**
     * The seconds field is the literal "00", so any sent time has zero seconds.
     */
    private val serverTimeFormatToSend = SimpleDateFormat("HH:mm:00", Locale("ru"))

    /**
     * Splits at the first colon, so "07:30" gives (7, 30). Input with no colon makes substring
     * throw, and "07:30:15" fails on parsing "30:15".
     */
    fun getTimeFromString(timeString: String): Pair<Int, Int> {
        val hours = timeString.substring(0, timeString.indexOf(":")).toInt()
        val minutes = timeString.substring(timeString.indexOf(":") + 1, timeString.length).toInt()
        return Pair(hours, minutes)
    }

    /**
     * Calendar is lenient by default, so hours 25 gives "01:00"-style rollover rather than an
     * error.
     */
    fun createStringFromTime(hours: Int, minutes: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)
        return necessaryTimeFormat.format(calendar.time)
    }

    /**
     * Bounds are inclusive and order-independent: "12:30" with "13:00" and "09:00" swaps to
     * 540..780, and 750 is in that range, so the result is true. A span such as 22:00 to 02:00
     * becomes 02:00 to 22:00, so "23:00" returns false.
     */
    fun isTimeInRange(timeToCheck: String, time1: String, time2: String): Boolean {
        val timeToCheckPair = getTimeFromString(timeToCheck)
        var time1Pair = getTimeFromString(time1)
        var time2Pair = getTimeFromString(time2)
        // Make sure time1Pair is the earlier bound
        if (time1Pair.first > time2Pair.first ||
            (time1Pair.first == time2Pair.first && time1Pair.second > time2Pair.second)) {
            val p = time1Pair
            time1Pair = time2Pair
            time2Pair = p
        }

        return (timeToCheckPair.first * 60 + timeToCheckPair.second) in
                (time1Pair.first * 60 + time1Pair.second)..(time2Pair.first * 60 + time2Pair.second)
    }

    /**
     * For example, "07:05" becomes "07:05:00".
     */
    fun transformToServerFormatToSend(time: String): String = serverTimeFormatToSend.format(necessaryTimeFormat.parse(time))

    /**
     * Drops the seconds, so "07:05:42" becomes "07:05".
     */
    fun transformToNecessaryFormat(time: String): String = necessaryTimeFormat.format(serverTimeFormatToReceive.parse(time))
}
