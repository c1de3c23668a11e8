/*
 * Shows a dialog with a date picker and a 24-hour time picker, and passes the chosen moment as a
 * LocalDateTime to a callback. Instances are built through create, which stores the callback. On
 * OK, the callback receives the picked date and time and the dialog closes. Cancel closes it
 * without calling anything.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.databinding.TimeSettingsDialogBinding
import java.time.LocalDateTime

class DateTimePickerDialog : AppCompatDialogFragment() {
    private lateinit var datePicker: DatePicker
    private lateinit var timePicker: TimePicker
    
    /**
     * This is set only by create. A fragment the system recreates on its own has it uninitialised.
     */
    private lateinit var callback: DateCallback

    companion object {
        const val TAG = "DateTimePickerDialog"

        fun create(dateCallback: (LocalDateTime) -> Unit): DateTimePickerDialog =
            DateTimePickerDialog().apply {
                callback = object : DateCallback {
                    override fun onDateSelected(selectedDate: LocalDateTime) {
                        dateCallback(selectedDate)
                    }
                }
            }
    }

    interface DateCallback {
        fun onDateSelected(selectedDate: LocalDateTime)
    }

    private fun getSelectedDateTime(): LocalDateTime {
        val year = datePicker.year
        // DatePicker months run from 0 to 11 while LocalDateTime expects 1 to 12. For example,
        // picker month 0 becomes January (1).
        val month = datePicker.month+1
        val day = datePicker.dayOfMonth
        val hour = timePicker.currentHour
        val minute = timePicker.currentMinute

        // No seconds are set, so the result is on a whole minute.
        return LocalDateTime.of(year, month, day, hour, minute)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = TimeSettingsDialogBinding.bind(
            View.inflate(requireActivity(), R.layout.time_settings_dialog, null)
        )

        datePicker = binding.datePicker
        timePicker = binding.timePicker
        timePicker.setIs24HourView(true)

        return MaterialAlertDialogBuilder(requireActivity()).apply {
            setView(binding.root)
            setTitle(com.valsavo.client.strings.R.string.time_settings)
            setPositiveButton(getString(com.valsavo.client.strings.R.string.btn_title_ok)) { _, _ ->
                if (::callback.isInitialized) {
                    callback.onDateSelected(getSelectedDateTime())
                }
                dismiss()
            }
            // A null listener means Cancel only closes the dialog.
            setNegativeButton(getString(com.valsavo.client.strings.R.string.btn_title_cancel), null)
        }.create()
    }
}
