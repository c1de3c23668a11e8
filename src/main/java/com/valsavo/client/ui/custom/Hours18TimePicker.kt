/*
 * Configures the TimePicker base with hours capped at 18, minutes and seconds up to 59, and all
 * three pickers on.
 */
package com.valsavo.client.ui.custom

class Hours18TimePicker : TimePicker() {

    override val maxHours: Int = 18
    override val maxMinutes: Int = 59
    override val maxSeconds: Int = 59

    override val isHoursPickerEnabled: Boolean = true
    override val isMinutesPickerEnabled: Boolean = true
    override val isSecondsPickerEnabled: Boolean = true
}
