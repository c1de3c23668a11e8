/*
 * Compares two times by minute-of-hour only.
 */
package com.valsavo.client.ui.main

import java.time.LocalDateTime

internal object MainActivityMinuteComparator : Function2<LocalDateTime, LocalDateTime, Boolean> {
    override fun invoke(time: LocalDateTime, time1: LocalDateTime): Boolean {
        // So 10:05:59 and 11:05:00 count as equal.
        return time.minute == time1.minute
    }
}
