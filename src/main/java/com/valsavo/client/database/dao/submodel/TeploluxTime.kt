/*
 * Holds one start or end boundary of a weekday or weekend time range as two strings: value as
 * given and valueShort derived from it. Both setters rewrite the two strings together, hour and
 * minute are parsed from valueShort on every read, and ordering places next-day times after
 * same-day ones.
 */
package com.valsavo.client.database.dao.submodel

import com.valsavo.client.database.utils.SetTimeInteractor

class TeploluxTime(value: String, rangeType: RangeType, isStart: Boolean) :
    Comparable<TeploluxTime> {

    var value: String

    var valueShort: String

    var rangeType: RangeType

    val hour
        get() = interactor.getTimeFromString(valueShort).first.toInt()

    val minute
        get() = interactor.getTimeFromString(valueShort).second.toInt()

    var isStart: Boolean

    var nextDay = false

    override fun equals(other: Any?): Boolean {
        if (other !is TeploluxTime) return false
        return (this.rangeType == other.rangeType && this.value == other.value && this.isStart == other.isStart)
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + rangeType.hashCode()
        result = 31 * result + isStart.hashCode()
        return result
    }

    /**
     * Must stay above the init block because initializers and init blocks run in declaration
     * order, so init can only call it once it has been assigned.
     */
    private val interactor = SetTimeInteractor()

    init {
        this.value = value
        this.rangeType = rangeType
        this.isStart = isStart
        valueShort = interactor.transformToNecessaryFormat(value)
    }

    fun setTime(value: String) {
        this.value = value
        valueShort = interactor.transformToNecessaryFormat(value)
    }

    /**
     * Derives value from the short form, the reverse of the string setter.
     */
    fun setTime(hour: Int, minute: Int) {
        valueShort = interactor.createStringFromTime(hour, minute)
        value = interactor.transformToServerFormatToSend(valueShort)
    }

    override fun compareTo(other: TeploluxTime): Int {
        // A next-day time sorts after any same-day time, so 01:00 on the next day is greater than
        // 23:00.
        if (nextDay && !other.nextDay) {
            return 1
        }
        if (other.nextDay && !nextDay) {
            return -1
        }
        if (hour != other.hour) {
            return hour.compareTo(other.hour)
        }
        return minute.compareTo(other.minute)
    }

    enum class RangeType {
        WEEKDAY_FIRST,
        WEEKDAY_SECOND,
        WEEKEND_FIRST,
        WEEKEND_SECOND
    }

    companion object {
        const val DEFAULT_PERIOD_START_TIME = "00:00:00"
    }
}
