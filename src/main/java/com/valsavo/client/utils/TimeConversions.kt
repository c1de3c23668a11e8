package com.valsavo.client.utils

import com.valsavo.client.base.utils.timeParser
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The local date-time in the device's zone as epoch milliseconds.
 */
fun LocalDateTime.toMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/**
 * A server timestamp ("2024-05-01T10:00:00…", UTC) as epoch milliseconds; throws ParseException on
 * other text.
 */
fun toMillis(serverTime: String): Long = timeParser.parse(serverTime)!!.time
