/*
 * Keeps one schedule boundary time in two forms kept in step: value for the server and valueShort
 * built from it by SetTimeInteractor. The setters and init update both, and hour and minute
 * re-parse valueShort on every read. Equality ignores nextDay, which ordering checks first.
 */
package com.valsavo.client.model.entity.teplolux

import com.valsavo.client.interactors.SetTimeInteractor

class TeploluxTime(
        value: String,
        var rangeType: RangeType,
        var isStart: Boolean
) : Comparable<TeploluxTime> {
    var value: String
    var valueShort: String
    private val setTimeInteractor: SetTimeInteractor = SetTimeInteractor()
    var nextDay = false
    fun setTime(value: String) {
        this.value = value
        valueShort = setTimeInteractor.transformToNecessaryFormat(value)
    }

    /**
     * Builds the short form first, because the server value is derived from it.
     */
    fun setTime(hour: Int, minute: Int) {
        valueShort = setTimeInteractor.createStringFromTime(hour, minute)
        value = setTimeInteractor.transformToServerFormatToSend(valueShort)
    }

    val hour: Int
        get() = setTimeInteractor.getTimeFromString(
                valueShort
        ).first as Int

    val minute: Int
        get() = setTimeInteractor.getTimeFromString(
                valueShort
        ).second as Int

    override fun equals(other: Any?): Boolean {
        return if (other !is TeploluxTime) {
            false
        } else rangeType === other.rangeType
                && value == other.value
                && isStart == other.isStart
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + rangeType.hashCode()
        result = 31 * result + isStart.hashCode()
        return result
    }

    /**
     * Any nextDay time sorts after any same-day time whatever the clock, so 01:00 with nextDay
     * comes after 23:00 without it.
     */
    override fun compareTo(other: TeploluxTime): Int {
        if (nextDay && !other.nextDay) {
            return 1
        }
        if (other.nextDay && !nextDay) {
            return -1
        }
        return if (hour != other.hour) {
            hour.compareTo(other.hour)
        } else minute.compareTo(other.minute)
    }

    enum class RangeType {
        WEEKDAY_FIRST, WEEKDAY_SECOND, WEEKEND_FIRST, WEEKEND_SECOND
    }

    /**
     * Runs after setTimeInteractor is set above, as initialisers run in declaration order; moving
     * it earlier would use the interactor before it exists.
     */
    init {
        this.value = value
        valueShort = setTimeInteractor.transformToNecessaryFormat(value)
    }

    companion object {
        const val DEFAULT_PERIOD_START_TIME = "00:00:00"
    }
}
