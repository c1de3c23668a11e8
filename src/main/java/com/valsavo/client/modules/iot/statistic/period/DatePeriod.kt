/*
 * Holds a date range by its first and last day, and its companion getters build the week (Monday
 * to Sunday), month, quarter or year that contains today, recomputed from LocalDate.now() on every
 * read.
 */
package com.valsavo.client.modules.iot.statistic.period

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * @param from start date
 * @param to end date
 */
data class DatePeriod(val from: LocalDate, val to: LocalDate) {

    companion object {

        /**
         * DayOfWeek.value runs from Monday = 1 to Sunday = 7, so on a Wednesday (3) from is today
         * minus 2 days and to is today plus 4 days.
         */
        val CURRENT_WEEK: DatePeriod get() {
            val today = LocalDate.now()
            return DatePeriod(
                today.minusDays(today.dayOfWeek.value - 1L),
                today.plusDays(DayOfWeek.SUNDAY.value - today.dayOfWeek.value.toLong())
            )
        }

        val CURRENT_MONTH: DatePeriod get() {
            val today = LocalDate.now()
            return DatePeriod(
                today.withDayOfMonth(1),
                today.withDayOfMonth(today.month.length(today.isLeapYear))
            )
        }

        val CURRENT_QUARTER: DatePeriod get() {
            val today = LocalDate.now()
            // firstMonthOfQuarter maps, for example, May to April; plusMonths(2) and then
            // lastDayOfMonth turn that into June 30.
            val startQuarter = today.with(today.month.firstMonthOfQuarter())
                .with(TemporalAdjusters.firstDayOfMonth())
            val endQuarter = startQuarter
                .plusMonths(2).with(TemporalAdjusters.lastDayOfMonth())
            return DatePeriod(startQuarter, endQuarter)
        }

        val CURRENT_YEAR: DatePeriod get() {
            val today = LocalDate.now()
            return DatePeriod(
                today.withDayOfYear(1),
                today.withDayOfYear(today.lengthOfYear())
            )
        }
    }
}
