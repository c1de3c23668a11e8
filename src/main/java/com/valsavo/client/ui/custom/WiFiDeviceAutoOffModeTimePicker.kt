/*
 * Keeps an hours/minutes/seconds picker at or below 1:49:00 by pulling the lower wheels back
 * whenever a wheel changes. onViewCreated installs one listener per wheel. All three listeners
 * read the shared maxHoursSelected flag, which records whether the hours wheel is at its top value
 * of 1.
 */
package com.valsavo.client.ui.custom

import android.os.Bundle
import android.view.View
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView

class WiFiDeviceAutoOffModeTimePicker: TimePicker() {

    /**
     * True while the hours wheel shows maxHours. It is seeded from initialHours and updated on
     * each hours change.
     */
    private var maxHoursSelected = false

    override val isHoursPickerEnabled = true
    override val isMinutesPickerEnabled = true
    override val isSecondsPickerEnabled = true

    override val maxHours = 1
    override val maxMinutes = 59
    override val maxSeconds = 59

    private fun onHoursValueChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        maxHoursSelected = newVal == maxHours

        // Example: moving hours to 1 with minutes at 55 scrolls minutes to 49, while minutes at 30
        // stay where they are.
        val maxMinutes = if (maxHoursSelected) MAX_MINUTES_FOR_MAX_POSSIBLE_VALUE else this.maxMinutes
        itemTime.minutesPicker.smoothScrollToValue(
            itemTime.minutesPicker.value.coerceAtMost(maxMinutes),
            false
        )

        // Seconds drop to 0 only when the hour is 1 and minutes sit at the 49 limit. Otherwise the
        // cap is 59, which leaves seconds unchanged.
        val maxSeconds = if (maxHoursSelected && itemTime.minutesPicker.value >= MAX_MINUTES_FOR_MAX_POSSIBLE_VALUE)
            MAX_SECONDS_FOR_MAX_POSSIBLE_VALUE
        else
            this.maxSeconds
        itemTime.secondsPicker.smoothScrollToValue(
            itemTime.secondsPicker.value.coerceAtMost(maxSeconds),
            false
        )
    }

    private fun onMinutesValueChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // Choosing 50 to 59 minutes at hour 1 snaps the time back to 1:49:00.
        if (maxHoursSelected && newVal >= MAX_MINUTES_FOR_MAX_POSSIBLE_VALUE) {
            itemTime.minutesPicker.smoothScrollToValue(MAX_MINUTES_FOR_MAX_POSSIBLE_VALUE, false)
            itemTime.secondsPicker.smoothScrollToValue(MAX_SECONDS_FOR_MAX_POSSIBLE_VALUE, false)
        }
    }

    private fun onSecondsValueChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        if (maxHoursSelected && itemTime.minutesPicker.value == MAX_MINUTES_FOR_MAX_POSSIBLE_VALUE) {
            itemTime.secondsPicker.smoothScrollToValue(MAX_SECONDS_FOR_MAX_POSSIBLE_VALUE, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is set before any listener exists, so an initial hour of 1 is limited from the
        // first scroll.
        maxHoursSelected = initialHours == maxHours

        itemTime.hoursPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            onHoursValueChanged(picker, oldVal, newVal)
        }

        itemTime.minutesPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            onMinutesValueChanged(picker, oldVal, newVal)
        }

        itemTime.secondsPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            onSecondsValueChanged(picker, oldVal, newVal)
        }
    }

    companion object {

        private const val MAX_MINUTES_FOR_MAX_POSSIBLE_VALUE = 49
        private const val MAX_SECONDS_FOR_MAX_POSSIBLE_VALUE = 0
    }
}
