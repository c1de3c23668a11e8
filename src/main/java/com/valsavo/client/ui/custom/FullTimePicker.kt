/*
 * Configures the TimePicker base with hours up to 23, minutes and seconds up to 59, and all three
 * pickers on.
 */
package com.valsavo.client.ui.custom

class FullTimePicker : TimePicker() {

    override val maxHours: Int = 23
    override val maxMinutes: Int = 59
    override val maxSeconds: Int = 59

    override val isHoursPickerEnabled: Boolean = true
    override val isMinutesPickerEnabled: Boolean = true
    override val isSecondsPickerEnabled: Boolean = true
}
