/*
 * Builds the date range of a statistics request from Unix seconds, formatted as yyyy-MM-dd, and
 * optionally adds the device's UTC offset.
 */
package com.valsavo.client.api.models.statistics

import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class StatisticsRequest {
    constructor(from: Int, to: Int) {
        // Seconds are widened to Long before multiplying by 1000, so large timestamps don't
        // overflow Int; the formatter uses the default time zone.
        this.from = STAT_FORMAT.format(Date(from * 1000L))
        this.to = STAT_FORMAT.format(Date(to * 1000L))
    }

    constructor(from: Int, to: Int, sendTimezone: Boolean) : this(from, to) {
        if (sendTimezone) {
            // Sends the standard offset of the default time zone, such as "+03:00".
            val offsetMinutes = TimeZone.getDefault().rawOffset / 60000
            timezone = String.format(Locale.US, "%s%02d:%02d", if (offsetMinutes < 0) "-" else "+",
                Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60)
        }
    }

    @SerializedName("day_from")
    var from: String = ""

    var timezone: String = ""

    @SerializedName("day_to")
    var to: String = ""

    companion object {
        val STAT_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
