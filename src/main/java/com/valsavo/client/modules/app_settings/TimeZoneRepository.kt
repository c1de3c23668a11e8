/*
 * Builds the selectable time zones from the R.array.time_zones string array, where each entry is a
 * GMT offset token, a space and a display name. Each entry is parsed into an offset in seconds and
 * relabelled as a signed hh:mm string. The list is re-read, re-parsed and re-sorted on every
 * getTimeZones call, and the lookups by offset go through it.
 */
package com.valsavo.client.modules.app_settings

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.ISimpleListItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeZoneRepository {
    private val negativeOffsetFormat = SimpleDateFormat("-hh:mm", Locale.US)
    private val positiveOffsetFormat = SimpleDateFormat("+hh:mm", Locale.US)

    /**
     * Equality compares only name and offset, not offsetPresentation.
     */
    class ValsavoTimeZone(val name: String, val offset: Int, val offsetPresentation: String) : ISimpleListItem {

        override val itemName: String get() = name

        override fun equals(other: Any?): Boolean {
            if (other !is ValsavoTimeZone) {
                return false
            }
            return name == other.name && other.offset == offset
        }

    }

    /**
     * Drops "GMT", treats the next character as the sign and applies it to both hours and minutes:
     * "GMT+05:30" gives 18000 + 1800 = 19800 seconds and "GMT-03:30" gives -10800 - 1800 = -12600.
     */
    private fun parseGmtOffset(string: String): Int {
        if (string == "GMT") {
            return 0
        }
        val gmt = string.replace("GMT", "")
        val sign = if (gmt.first() == '-') -1 else 1
        val gmtRaw = gmt.substring(1)
        val parts = gmtRaw.split(":")
        return if (parts.size == 1) {
            TimeUnit.HOURS.toSeconds(sign * parts[0].toLong()).toInt()
        } else {
            TimeUnit.HOURS.toSeconds(sign * parts[0].toLong()).toInt() + TimeUnit.MINUTES.toSeconds(sign * parts[1].toLong()).toInt()
        }
    }

    private fun formatGmtOffset(offset: Int): String {
        // Zero is handled up front because the 12-hour hh field would print midnight as 12.
        if (offset == 0) {
            return "+00:00"
        }
        val dateFormat = if (offset > 0) {
            positiveOffsetFormat
        } else {
            negativeOffsetFormat
        }
        // Negative offsets are shifted by 12 hours so the 12-hour pattern prints their absolute value
        val adjustedOffset = if (offset < 0) {
            // For example -10800 becomes 43200 + 10800 = 54000 seconds, 15:00 UTC, which hh prints
            // as 03, giving "-03:00".
            60 * 60 * 12 - offset
        } else {
            offset
        }
        // UTC makes the Date built from the offset print as the offset itself rather than shifted
        // into the device's local zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date((adjustedOffset * 1000).toLong()))
    }

    private fun parseTimeZone(rawTimeZone: String): ValsavoTimeZone {
        // limit = 2 keeps any spaces inside the display name whole.
        val splittedTz = rawTimeZone.split(" ", limit = 2)
        val offset = parseGmtOffset(splittedTz[0])
        return ValsavoTimeZone(splittedTz[1], offset, formatGmtOffset(offset))
    }

    /**
     * find returns the first match; when none matches, the list is rebuilt and its first sorted
     * entry is returned.
     */
    fun findByOffset(offset: Int) = getTimeZones().find { it.offset == offset } ?: getTimeZones().first()

    fun getNameForOffset(offset: Int): String = findByOffset(offset).name

    fun getTimeZones(): List<ValsavoTimeZone> {
        val timeZones = ValsavoApplication.mContext.resources.getStringArray(R.array.time_zones).map { parseTimeZone(it) }
        // Non-negative offsets come first in ascending order, negative ones after them
        return timeZones.sortedBy {
            if (it.offset < 0) {
                -13 * it.offset
            } else it.offset
        }
    }
}
