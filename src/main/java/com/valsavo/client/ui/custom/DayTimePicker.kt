/*
 * Configures the TimePicker base with hours up to 23, minutes up to 59, and the seconds picker
 * turned off.
 */
package com.valsavo.client.ui.custom

class DayTimePicker : TimePicker() {

    override val maxHours: Int = 23
    override val maxMinutes: Int = 59
    override val maxSeconds: Int = 59

    override val isHoursPickerEnabled: Boolean = true
    override val isMinutesPickerEnabled: Boolean = true
    override val isSecondsPickerEnabled: Boolean = false
}
