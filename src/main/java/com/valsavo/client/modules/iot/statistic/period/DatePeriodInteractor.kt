/*
 * Moves a DatePeriod one week, month, quarter or year forward or back, and turns a period into a
 * display label. forwardPeriod and previousPeriod switch on DatePeriodType and return a copy with
 * new ends, or null for OWN. The month branches take a day count from the private month-length
 * helpers and then snap to that month's first and last days. getPeriodText formats both ends in
 * the default locale. The class keeps no state between calls.
 */
package com.valsavo.client.modules.iot.statistic.period

import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter
import java.util.Locale

class DatePeriodInteractor {

    fun forwardPeriod(period: DatePeriod, periodType: DatePeriodType): DatePeriod? {
        return when(periodType) {
            // Shifts both ends by exactly 7 days, so a Monday to Sunday week stays aligned.
            DatePeriodType.WEEK -> {
                val from = period.from
                    .plusDays(7)
                val to = period.to
                    .plusDays(7)
                period.copy(from = from, to = to)
            }
            DatePeriodType.MONTH -> {
                // Adds the next month's length to to, then snaps to the month it lands in: for Jan
                // 1–31 2023 this adds 28, giving Feb 28 and so Feb 1–Feb 28.
                val addDays = daysInNextMonth(period.from)
                val newTo = period.to.plusDays(addDays.toLong())

                val from = newTo.withDayOfMonth(1)
                val to = newTo.withDayOfMonth(newTo.month.length(newTo.isLeapYear))
                period.copy(from = from, to = to)
            }
            DatePeriodType.QUARTER -> {
                // Covers periods ending October to December. newFrom becomes January 1 of the next
                // year, and newTo is March 1 given January's length (31), which is March 31.
                if (period.to.monthValue + 3 > 12) {
                    val newFrom = period.to.withYear(period.to.year + 1)
                        .withMonth(1)
                        .withDayOfMonth(1)
                    val newTo = newFrom
                        .plusMonths(2)
                        .withDayOfMonth(
                            when(newFrom.month) {
                                Month.SEPTEMBER -> 30
                                else -> newFrom.month.length(newFrom.isLeapYear)
                            }
                        )
                    return period.copy(from = newFrom, to = newTo)
                }

                // withMonth clamps the day to the target month's length. Apr 1–Jun 30 becomes Jul
                // 1 and Sep 30, and the when then sets the end day to 30.
                val from = period.from
                    .withMonth(period.from.monthValue + 3)
                    .withDayOfMonth(1)
                val newTo = period.to
                    .withMonth(period.to.monthValue + 3)
                val to = newTo
                    .withDayOfMonth(
                        when(newTo.month) {
                            Month.SEPTEMBER -> 30
                            else -> newTo.month.length(newTo.isLeapYear)
                        }
                    )
                period.copy(from = from, to = to)
            }
            DatePeriodType.YEAR -> {
                // withYear clamps Feb 29 to Feb 28 when the target year is not a leap year.
                val from = period.from
                    .withYear(period.from.year + 1)
                val to = period.to
                    .withYear(period.to.year + 1)
                period.copy(from = from, to = to)
            }
            DatePeriodType.OWN -> null
        }
    }

    fun previousPeriod(period: DatePeriod, periodType: DatePeriodType): DatePeriod? {
        return when(periodType) {
            DatePeriodType.WEEK -> {
                val from = period.from
                    .minusDays(7)
                val to = period.to
                    .minusDays(7)
                period.copy(from = from, to = to)
            }
            DatePeriodType.MONTH -> {
                // Subtracts the previous month's length from from: Mar 1 2023 minus 28 is Feb 1,
                // giving Feb 1–Feb 28. For January the helper gives 31, so Jan 1 lands on Dec 1.
                val addDays = daysInPreviousMonth(period.from)
                val newFrom = period.from.minusDays(addDays.toLong())

                val from = newFrom.withDayOfMonth(1)
                val to = newFrom.withDayOfMonth(newFrom.month.length(newFrom.isLeapYear))
                period.copy(from = from, to = to)
            }
            DatePeriodType.QUARTER -> {
                // Covers periods starting January to March. For from Jan 1 2024, newTo is Dec 1
                // 2023 and newFrom is Oct 1 2023, and to becomes Dec 31.
                if (period.from.monthValue - 3 <= 0) {
                    val newTo = period.from.withYear(period.to.year - 1)
                        .withMonth(12)
                    val newFrom = newTo
                        .minusMonths(2)
                    val to = newTo
                        .withDayOfMonth(
                            when(newTo.month) {
                                Month.SEPTEMBER -> 30
                                else -> newTo.month.length(newTo.isLeapYear)
                            }
                        )
                    return period.copy(from = newFrom, to = to)
                }

                // from keeps its day of month. Jul 1–Sep 30 becomes Apr 1 and Jun 30, and that end
                // is then set to the last day of June.
                val from = period.from
                    .withMonth(period.from.monthValue - 3)
                val newTo = period.to
                    .withMonth(period.to.monthValue - 3)
                val to = newTo
                    .withDayOfMonth(
                        when(newTo.month) {
                            Month.SEPTEMBER -> 30
                            else -> newTo.month.length(newTo.isLeapYear)
                        }
                    )
                period.copy(from = from, to = to)
            }
            DatePeriodType.YEAR -> {
                val from = period.from
                    .withYear(period.from.year - 1)
                val to = period.to
                    .withYear(period.to.year - 1)
                period.copy(from = from, to = to)
            }
            DatePeriodType.OWN -> null
        }
    }

    /**
     * Gives the year only once when both ends share it, for example "1 March - 31 March 2024" in
     * an English locale, and otherwise gives it on each side.
     */
    fun getPeriodText(period: DatePeriod): String {
        val formatDay = DateTimeFormatter.ofPattern("d", Locale.getDefault())
        val formatMonth = DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())
        val formatYear = DateTimeFormatter.ofPattern("yyyy", Locale.getDefault())
        val isSameYearPeriod = period.from.year == period.to.year
        return if (isSameYearPeriod)
            "${period.from.format(formatDay)} ${period.from.format(formatMonth).capitalizeFirst()} - ${period.to.format(formatDay)} ${period.to.format(formatMonth).capitalizeFirst()} ${period.to.format(formatYear)}"
        else
            "${period.from.format(formatDay)} ${period.from.format(formatMonth).capitalizeFirst()} ${period.from.format(formatYear)} - ${period.to.format(formatDay)} ${period.to.format(formatMonth).capitalizeFirst()} ${period.to.format(formatYear)}"
    }

    /**
     * withMonth clamps the day, so Jan 31 becomes Feb 28 or 29 without throwing. The leap-year
     * check uses date's own year.
     */
    private fun daysInNextMonth(date: LocalDate): Int =
        if (date.monthValue == 12) 31
        else date.withMonth(date.monthValue + 1).let {
            it.month.length(it.isLeapYear)
        }

    private fun daysInPreviousMonth(date: LocalDate): Int =
        if (date.monthValue == 1) 31
        else date.withMonth(date.monthValue - 1).let {
            it.month.length(it.isLeapYear)
        }

    /**
     * Some locales give month names in lowercase. substring(0, 1) throws on an empty string.
     */
    private fun String.capitalizeFirst() = substring(0, 1).uppercase() + substring(1)
}
