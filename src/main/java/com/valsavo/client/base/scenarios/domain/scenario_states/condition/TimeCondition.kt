/*
 * Represents a scenario condition based on a time of day and optional weekdays, for display and
 * for conversion into homebuilder Condition objects. getTitle renders the time or time range, and
 * getStateStringPresentation lists the localized day abbreviations. mapToCC emits up to three
 * conditions: one for the days, one for the start time and one for the end time. A range is
 * expressed as a greater-or-equal start plus a less-or-equal end, while a single time uses
 * equality.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.R
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.DayOfWeek
import valsavo.tag.homebuilder.DaysOfWeek
import valsavo.tag.homebuilder.OperationType
import valsavo.tag.homebuilder.Time
import valsavo.tag.homebuilder.TimerLogic

data class TimeCondition(
    val firstTimeHours: Int?,
    val firstTimeMinutes: Int?,
    val secondTimeHours: Int?,
    val secondTimeMinutes: Int?,
    val daysOfWeek: List<DayOfWeek>?
) : ScenarioState.ScenarioConditionState(null), ConditionSupportedByCC {

    override val id: String
        get() = ID

    override val isEnabled: Boolean
        get() = true

    override fun getIconRes(context: Context): Int = R.drawable.ic_time_watch

    /**
     * A null day list yields an empty string. Otherwise each day maps to its short label, joined
     * by spaces, for example Monday and Friday give the MO and FR strings separated by a space.
     */
    override fun getStateStringPresentation(context: Context): String =
        daysOfWeek?.joinToString(" ") {
            val idRes = when (it) {
                DayOfWeek.dwSunday -> com.valsavo.client.strings.R.string.SU
                DayOfWeek.dwMonday -> com.valsavo.client.strings.R.string.MO
                DayOfWeek.dwTuesday -> com.valsavo.client.strings.R.string.tuesday_cut
                DayOfWeek.dwWednesday -> com.valsavo.client.strings.R.string.WE
                DayOfWeek.dwThursday -> com.valsavo.client.strings.R.string.TH
                DayOfWeek.dwFriday -> com.valsavo.client.strings.R.string.FR
                DayOfWeek.dwSaturday -> com.valsavo.client.strings.R.string.SA
            }
            context.getString(idRes)
        } ?: ""

    /**
     * The second time is appended only when the first is complete. For example, 7:05 and 22:30
     * give "07:05-22:30", 7:05 alone gives "07:05", and a missing first hour or minute gives "".
     */
    override fun getTitle(context: Context): String {
        var time = ""
        if (firstTimeHours != null && firstTimeMinutes != null) {
            time += String.format("%02d:%02d", firstTimeHours, firstTimeMinutes)
            if (secondTimeHours != null && secondTimeMinutes != null) {
                time += "-" + String.format("%02d:%02d", secondTimeHours, secondTimeMinutes)
            }
        }
        return time
    }

    override suspend fun mapToCC(): List<Condition> {
        val conditions = mutableListOf<Condition>()

        // A null or empty day list adds no day condition, so the remaining conditions apply on any
        // day.
        daysOfWeek?.takeIf { it.isNotEmpty() }?.let {
            conditions.add(Condition().apply {
                setType(ConditionType.ctDaysOfWeek)
                setOperation(OperationType.otEqual)
                setDays(DaysOfWeek(it))
            })
        }

        if (firstTimeHours != null && firstTimeMinutes != null) {
            conditions.add(Condition().apply {
                setType(ConditionType.ctTime)
                // When an end time exists, the start becomes a lower bound. Without an end time,
                // the start must match exactly.
                setOperation(
                    if (secondTimeHours != null && secondTimeMinutes != null) {
                        OperationType.otGreateOrEqual
                    } else OperationType.otEqual
                )
                // Hours and minutes are narrowed to Byte, and seconds are always 0.
                setTime(Time(firstTimeHours.toByte(), firstTimeMinutes.toByte(), 0, TimerLogic.tlStrict))
            })
        }

        // The end bound is checked independently of the start. An end time without a start
        // therefore yields only a less-or-equal condition.
        if (secondTimeHours != null && secondTimeMinutes != null) {
            conditions.add(Condition().apply {
                setType(ConditionType.ctTime)
                setOperation(OperationType.otLessOrEqual)
                setTime(Time(secondTimeHours.toByte(), secondTimeMinutes.toByte(), 0, TimerLogic.tlStrict))
            })
        }

        return conditions
    }

    companion object {
        /**
         * Every instance reports this same id, whatever its times or days.
         */
        const val ID = "timer_condition"
    }
}
