/*
 * Builds the calendar picker through getInstance, with its current-month data and both callbacks
 * attached before it is returned; the subclass adds nothing else to CalendarPicker.
 */
package com.valsavo.client.modules.cameras.new_control.records.calendar

import androidx.core.os.bundleOf
import com.valsavo.client.modules.cameras.new_control.records.PlaybackViewModel
import com.valsavo.client.modules.cameras.new_control.records.interfaces.CalendarDataMonth
import com.valsavo.client.ui.custom.CalendarPicker
import java.time.LocalDate
import java.time.YearMonth

class CalendarPickerControl: CalendarPicker() {
    companion object {
        const val TAG = "CalendarPickerControl"

        /**
         * onDateSelect receives the chosen LocalDate with a Boolean flag, and getCalendarMonthData
         * is a suspend loader that takes a YearMonth.
         */
        fun getInstance(
            calendarCurMonthData: PlaybackViewModel.UiCalendarData,
            getCalendarMonthData: suspend (YearMonth) -> CalendarDataMonth,
            onDateSelect: (LocalDate, Boolean) -> Unit
        ): CalendarPickerControl {
            val datePicker = CalendarPickerControl()
            // Anything reading the month data back from arguments must use the key "date".
            val bundle = bundleOf("date" to calendarCurMonthData)
            datePicker.arguments = bundle
            datePicker.setOnDateSelect(onDateSelect)
            datePicker.setCalendarMonthData(getCalendarMonthData)
            return datePicker
        }

    }
}
