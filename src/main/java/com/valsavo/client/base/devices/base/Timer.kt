package com.valsavo.client.base.devices.base

import android.content.Context
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.strings.R

/**
 * A device timer packed in one Int, as the device stores it in its tmr:on / tmr:off slots.
 * value bits: 0-10 minutes, 11 the ninth param bit, 12-14 relay channel, 15 one-shot, 16-22
 * days, 23-30 the low param bits, 31 enable. actionCrane is kept beside the value: ball valve
 * timers carry their action in the scenario, not in the bits.
 */
class Timer(var value: Int = 0) : Comparable<Timer> {

    var actionCrane: BallValveCommand.BallValveAction = BallValveCommand.BallValveAction.IDLE

    /**
     * -1 sets every bit, so it marks an empty timer slot and never a real timer.
     */
    fun isEmpty(): Boolean = value == -1

    var isEnabled: Boolean
        get() = (value and ENABLE) != 0
        set(enabled) {
            value = if (enabled) value or ENABLE else value and ENABLE.inv()
        }

    /**
     * Returns a copy with the channel in bits 12-14, taken modulo 8. This timer is not changed.
     */
    fun getValueForChannel(channel: Int): Int = (value and RELAY.inv()) or ((channel shl 12) and RELAY)

    /**
     * Like getValueForChannel, with the enable bit set to enabled.
     */
    fun getValueForChannelEnabledState(channel: Int, enabled: Boolean): Int {
        val forChannel = getValueForChannel(channel)
        return if (enabled) forChannel or ENABLE else forChannel and ENABLE.inv()
    }

    /**
     * Minutes wrap at 11 bits (2048), not at 24 hours.
     */
    fun addHours(hours: Int) {
        var minutes = value and TIME_MASK
        minutes += hours * 60
        value = (value and TIME_MASK.inv()) or (minutes and TIME_MASK)
    }

    fun addMinutes(minutes: Int) {
        var min = value and TIME_MASK
        min += minutes
        value = (value and TIME_MASK.inv()) or (min and TIME_MASK)
    }

    fun setTime(hours: Int, minutes: Int) {
        val min = hours * 60 + minutes
        value = (value and TIME_MASK.inv()) or (min and TIME_MASK)
    }

    fun relay(): Int = (value and RELAY) shr 12

    fun setRelay(relay: Int) {
        value = (value and RELAY.inv()) or ((relay shl 12) and RELAY)
    }

    /**
     * Param holds 10 + 50 * pos. For example, pos 5 gives 260, which needs the ninth bit.
     */
    fun rollerPos(): Int = (getParam() - 10) / 50

    fun setRollerPos(rollerPos: Int) {
        setParam(10 + 50 * rollerPos)
    }

    /**
     * Nine-bit param: bit 11 supplies bit 8 and bits 23-30 supply bits 0-7.
     */
    private fun getParam(): Int = (((value and PARAM_EX) shr 11) shl 8) or ((value and PARAM) shr 23)

    private fun setParam(param: Int) {
        value = (value and PARAM_EX.inv()) or (((param shr 8) and 1) shl 11)
        value = (value and PARAM.inv()) or ((param and 0xFF) shl 23)
    }

    /**
     * One-shot timers report no days even though all their day bits are set.
     */
    val days: List<DayOfWeek>
        get() = DayOfWeek.values().filter { has(it) }

    /**
     * Turning one-shot on also sets every day bit, so turning it off leaves all days selected.
     */
    var isOneShot: Boolean
        get() = (value and ONESHOT) != 0
        set(oneShot) {
            value = if (oneShot) value or ALLDAYS or ONESHOT else value and ONESHOT.inv()
        }

    /**
     * On a one-shot timer, the days and the flag are dropped first, so only the chosen day
     * remains.
     */
    fun set(dayOfWeek: DayOfWeek) {
        if (isOneShot) {
            value = value and (ALLDAYS or ONESHOT).inv()
        }
        value = value or dayOfWeek.mask
    }

    /**
     * Removing the last day turns the timer into a one-shot rather than leaving it with no days.
     */
    fun remove(dayOfWeek: DayOfWeek) {
        value = value and dayOfWeek.mask.inv()
        if ((value and ALLDAYS) == 0) {
            isOneShot = true
        }
    }

    /**
     * Unlike remove(), this leaves the timer with no days and does not set one-shot.
     */
    fun removeAllDays() {
        value = value and ALLDAYS.inv()
    }

    fun has(dayOfWeek: DayOfWeek): Boolean = !isOneShot && (value and dayOfWeek.mask) != 0

    val minutes: Int
        get() = (value and TIME_MASK) % 60

    val hours: Int
        get() = (value and TIME_MASK) / 60

    val timeString: String
        get() = String.format("%02d:%02d", hours, minutes)

    /**
     * Short day names are read from the Koin Context when the enum first loads.
     */
    enum class DayOfWeek(val mask: Int, val title: String) {
        MONDAY(MONDAY_MASK, (TimerDayOfWeekSpecialInlinedGetKoinInstance1().value as Context).getString(R.string.MO)),
        TUESDAY(TUESDAY_MASK, (TimerDayOfWeekSpecialInlinedGetKoinInstance2().value as Context).getString(R.string.TU)),
        WEDNESDAY(WEDNESDAY_MASK, (TimerDayOfWeekSpecialInlinedGetKoinInstance3().value as Context).getString(R.string.WE)),
        THURSDAY(THURSDAY_MASK, (TimerDayOfWeekSpecialInlinedGetKoinInstance4().value as Context).getString(R.string.TH)),
        FRIDAY(FRIDAY_MASK, (TimerDayOfWeekSpecialInlinedGetKoinInstance5().value as Context).getString(R.string.FR)),
        SATURDAY(SATURDAY_MASK, (TimerDayOfWeekSpecialInlinedGetKoinInstance6().value as Context).getString(R.string.SA)),
        SUNDAY(SUNDAY_MASK, (TimerDayOfWeekSpecialInlinedGetKoinInstance7().value as Context).getString(R.string.SU));

        override fun toString(): String = title
    }

    /**
     * enabled is part of value, so it is compared too.
     */
    override fun equals(other: Any?): Boolean = other is Timer && other.value == value

    override fun hashCode(): Int = value

    /**
     * Orders by time of day only, ignoring days, relay and flags, so a result of 0 does not imply
     * equals.
     */
    override fun compareTo(other: Timer): Int = (value and TIME_MASK) - (other.value and TIME_MASK)

    companion object {
        private const val PARAM_EX = 0b100000000000
        private const val ENABLE = 0b10000000_00000000_00000000_00000000.toInt()
        private const val ONESHOT = 0b00000000_00000000_10000000_00000000
        private const val ALLDAYS = 0b00000000_01111111_00000000_00000000
        private const val TIME_MASK = 0b00000000_00000000_00000111_11111111
        private const val PARAM = 0b01111111_10000000_00000000_00000000
        private const val RELAY = 0b00000000_00000000_01110000_00000000
    }
}

private const val MONDAY_MASK = 0b00000000_00000001_00000000_00000000
private const val TUESDAY_MASK = 0b00000000_00000010_00000000_00000000
private const val WEDNESDAY_MASK = 0b00000000_00000100_00000000_00000000
private const val THURSDAY_MASK = 0b00000000_00001000_00000000_00000000
private const val FRIDAY_MASK = 0b00000000_00010000_00000000_00000000
private const val SATURDAY_MASK = 0b00000000_00100000_00000000_00000000
private const val SUNDAY_MASK = 0b00000000_01000000_00000000_00000000
