/*
 * Builds the sorted list of ValsavoTimeZone values from the time_zones string array and looks
 * zones up by offset. Each entry, of the form "GMT±hh:mm name", is parsed into seconds and a
 * "+hh:mm" label. Every lookup re-reads and re-parses the whole array.
 */
package com.valsavo.client.repositories

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.model.entity.ValsavoTimeZone

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeZoneRepository {

    private val positive = SimpleDateFormat("+hh:mm", Locale.US)
    private val negative = SimpleDateFormat("-hh:mm", Locale.US)

    /**
     * In the sort key, negative offsets are multiplied by -13, so -3600 keys at 46800 and lands
     * after +12:00 (43200).
     */
    fun getTimeZones() = ValsavoApplication.context
        .resources
        .getStringArray(R.array.time_zones)
        .map { transformStringToTimeZone(it) }
        .sortedBy { if (it.offset < 0) it.offset * -13 else it.offset }

    /**
     * An offset with no exact match falls back to the first zone in sorted order.
     */
    fun getTimeZoneFromOffset(seconds: Int): ValsavoTimeZone {
        return getTimeZones().firstOrNull { it.offset == seconds } ?: getTimeZones().first()
    }

    fun getTimeZoneNameFromOffset(seconds: Int) = getTimeZoneFromOffset(seconds).name

    private fun transformStringToTimeZone(timeZone: String): ValsavoTimeZone {
        // Splits at the first space only, so the name may contain spaces; an entry with no space
        // fails at index 1.
        val timeZoneSplagetTimeZones = timeZone.split(" ", limit = 2)
        val offset = transformGmtOffsetToSeconds(timeZoneSplagetTimeZones[0])

        return ValsavoTimeZone(
            timeZoneSplagetTimeZones[1],
            offset,
            transformSecondsToOffsetPresentation(offset))
    }

    private fun transformSecondsToOffsetPresentation(offset: Int): String {
        if (offset == 0) return "+00:00"
        else {
            val format = if (offset > 0) positive else negative
            // Negative offsets are shifted by 12 hours, the 12-hour "hh" pattern wraps them back
            val offsetSec = if (offset < 0) 43200 - offset else offset
            format.setTimeZone(TimeZone.getTimeZone("UTC"))
            // Example: -3600 becomes 46800 seconds, which is 13:00 UTC. "hh" prints that as 01,
            // giving "-01:00".
            return format.format(Date(offsetSec * 1000L))
        }
    }

    private fun transformGmtOffsetToSeconds(gmtOffset: String): Int {
        if (gmtOffset == "GMT") return 0
        else {
            val timeZoneWithoutGmt = gmtOffset.replace("GMT", "") // -10:00
            val operation = if (timeZoneWithoutGmt.first() == '-') -1 else 1
            // The first character is dropped whatever it is, so every entry other than bare "GMT"
            // must carry an explicit sign.
            val timeZoneUnsigned = timeZoneWithoutGmt.substring(1) // 10:00
            val splittedTime = timeZoneUnsigned.split(":") // "10", "00"

            // The sign is applied to both parts: "GMT-10:30" gives -36000 + -1800 = -37800. A
            // value without a colon is read as whole hours.
            return when (splittedTime.size) {
                1 -> TimeUnit.HOURS.toSeconds(operation * splittedTime[0].toLong()).toInt()
                else -> TimeUnit.HOURS.toSeconds(operation * splittedTime[0].toLong()).toInt() +
                        TimeUnit.MINUTES.toSeconds(operation * splittedTime[1].toLong()).toInt()
            }
        }
    }
}
