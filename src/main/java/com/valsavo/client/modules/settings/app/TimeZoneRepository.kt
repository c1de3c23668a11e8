/*
 * Builds a time zone list from a string array resource, where each entry is a GMT offset followed
 * by a space and a display name. Each entry becomes a ValsavoTimeZone holding the offset in
 * seconds and a signed "hh:mm" label. getTimeZones re-reads, parses and sorts the resource on
 * every call. The lookups take the first zone that matches and otherwise return the first zone in
 * sorted order.
 */
package com.valsavo.client.modules.settings.app

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.strings.R
import com.valsavo.client.utils.ISimpleListItem
import java.util.TimeZone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeZoneRepository {

    /**
     * The sign is a literal in each pattern, so only the hour and minute come from the formatted
     * date.
     */
    private val positiveFormat = SimpleDateFormat("+hh:mm", Locale.US)
    private val negativeFormat = SimpleDateFormat("-hh:mm", Locale.US)

    class ValsavoTimeZone(
        var name: String,
        var offset: Int,
        var offsetPresentation: String
    ) : ISimpleListItem {
        override val itemName: String
            get() = name

        // Equality checks only name and offset, not offsetPresentation.
        override fun equals(other: Any?): Boolean {
            if (other !is ValsavoTimeZone) return false
            if (name == other.name && other.offset == offset) return true
            return false
        }
    }

    private fun formatOffsetPresentation(offsetInSeconds: Int): String {
        // Zero is returned directly because the 12-hour field would print hour 0 as 12.
        if (offsetInSeconds == 0)
            return "+00:00"

        val format = if (offsetInSeconds > 0) {
            positiveFormat
        } else negativeFormat

        // Negative offsets are shifted by 12 hours so the 12-hour clock pattern prints their magnitude
        val offset = if (offsetInSeconds < 0) 43200 - offsetInSeconds else offsetInSeconds
        // For -28800 the shifted value is 72000 s (20:00 UTC), which prints as 08, giving
        // "-08:00". UTC is set so the device zone cannot move the hour.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(offset * 1000L))
    }

    private fun parseTimeZone(value: String): ValsavoTimeZone {
        // The limit of 2 keeps spaces inside the name. An entry without a space makes parts[1]
        // throw.
        val parts = value.split(" ", limit = 2)

        val offset = transformGmtOffsetToSeconds(parts[0])
        return ValsavoTimeZone(parts[1], offset, formatOffsetPresentation(offset))
    }

    fun getTimeZoneFromOffset(offset: Int): ValsavoTimeZone {
        // If the array is empty, first() throws.
        return getTimeZones().firstOrNull { it.offset == offset } ?: getTimeZones().first()
    }

    fun getTimeZoneFromOffsetPresentation(offsetPresentation: String): ValsavoTimeZone {
        return getTimeZones().firstOrNull { it.offsetPresentation == offsetPresentation }
            ?: getTimeZones().first()
    }

    fun getTimeZoneNameFromOffset(seconds: Int): String {
        return getTimeZoneFromOffset(seconds).name
    }

    fun getTimeZones(): List<ValsavoTimeZone> {
        val timeZoneArray =
            ValsavoApplication.context.resources.getStringArray(R.array.time_zones)
        // The sort key turns -3600 into 46800 and -28800 into 374400, while +3600 stays 3600, so
        // negative zones are ordered by their size.
        return timeZoneArray.map { parseTimeZone(it) }
            .sortedBy { if (it.offset < 0) it.offset * -13 else it.offset }
    }

    /**
     * Transform GMT format to seconds.
     *
     *  +00:00 = 0
     *  +05:00 = 18000
     *  -08:00 = -28800
     */
    fun transformGmtOffsetToSeconds(gmtOffset: String): Int {
        if (gmtOffset == "GMT")
            return 0

        val rawOffset = gmtOffset.replace("GMT", "")
        val minus = if (rawOffset.first() == '-') -1 else 1

        // substring(1) drops the sign character, which must be present even for positive offsets.
        val hoursData = rawOffset.substring(1).split(":")
        val offsetInSeconds = if (hoursData.size == 1) {
            TimeUnit.HOURS.toSeconds(hoursData[0].toLong() * minus).toInt()
        } else {
            // For "GMT-08:30" both parts are negated, giving -28800 + -1800 = -30600.
            val inHours = TimeUnit.HOURS.toSeconds(hoursData[0].toLong() * minus).toInt()
            val inSeconds = TimeUnit.MINUTES.toSeconds(hoursData[1].toLong() * minus).toInt()
            inHours + inSeconds
        }

        return offsetInSeconds
    }
}
