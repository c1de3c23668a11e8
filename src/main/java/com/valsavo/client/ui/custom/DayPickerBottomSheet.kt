/*
 * Shows a bottom sheet with a wheel of day offsets counted from the moment it opens, and reports
 * the chosen offset. The sheet reads its length from fragment arguments and builds one label per
 * offset. onDayChanged keeps the accept button's text in step with the wheel. Tapping accept
 * passes the wheel's current index to the callback and closes the sheet.
 */
package com.valsavo.client.ui.custom

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.ViewDaypickerBinding
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView
import com.valsavo.client.utils.clickWithDebounce
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DayPickerBottomSheet(val callback: DateSelectListener) :
    BaseBottomSheetFragment(R.layout.view_daypicker) {

    companion object {
        const val MAX_DAY_AFTER = "MAX_DAY_AFTER"
        fun newInstance(maxValue: Int, callback: DateSelectListener) =
            DayPickerBottomSheet(callback).apply {
            arguments = bundleOf(MAX_DAY_AFTER to maxValue)
        }
    }

    // Binds the first child of the container when the sheet has its own layout, else the root view.
    private val binding: ViewDaypickerBinding by lazy {
        val root = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        // Calls the generated binding class's static bind method by reflection, so the receiver
        // passed to invoke is null.
        ViewDaypickerBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, root) as ViewDaypickerBinding
    }
    /**
     * With no default, a missing or non-Int argument throws IllegalStateException on first read,
     * which happens in onViewCreated.
     */
    private val maxDayAfter by FragmentArgLazyProvider<DayPickerBottomSheet>(MAX_DAY_AFTER, null)
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    private val shortDateFormat = SimpleDateFormat("d MMM", Locale.getDefault())
    private val yearDateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    private val weekdayFormat = SimpleDateFormat("EEE", Locale.getDefault())

    private fun onDayChanged(
        startDate: Long,
        picker: NumberPickerView,
        oldVal: Int,
        newVal: Int,
        validTodayText: String,
        validUntilText: String,
    ) {
        // Any exception from haptic feedback is swallowed, so the button text below is still
        // updated.
        try {
            picker.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        } catch (_: Exception) {
        }
        // Each step adds one calendar day to the time the sheet opened. For example, newVal 2
        // adds two calendar days.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = startDate
            add(Calendar.DAY_OF_YEAR, newVal)
        }
        // Index 0 gets the same text onViewCreated sets at the start; any other index appends the
        // target date as day.month.year.
        if (newVal == 0) binding.accept.text = validTodayText
        else binding.accept.text = validUntilText + dateFormat.format(calendar.timeInMillis)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One timestamp feeds both the labels and onDayChanged, so a label and the button text
        // name the same day.
        val time = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply {
            timeInMillis = time
        }
        val yearCurrent = calendar.get(Calendar.YEAR)

        val displayedValues = mutableListOf<String>().apply {
            // Builds exactly maxDayAfter labels for indices 0 to maxDayAfter - 1, matching the
            // range set below; for example, maxDayAfter 7 gives seven labels and maxValue 6.
            repeat(maxDayAfter) {
                add(when (it) {
                    0 -> getString(com.valsavo.client.strings.R.string.today)
                    else -> {
                        Calendar.getInstance().apply {
                            timeInMillis = time
                            add(Calendar.DAY_OF_YEAR, it)
                        }.let { calendar ->
                            val targetTime = calendar.timeInMillis
                            // Days in the current year show weekday and short date; once an offset
                            // crosses into the next year, the label shows the year instead of the
                            // weekday.
                            when (calendar.get(Calendar.YEAR)) {
                                yearCurrent -> "${weekdayFormat.format(targetTime)}, ${shortDateFormat.format(targetTime)}"
                                else -> yearDateFormat.format(targetTime)
                            }
                        }
                    }
                })
            }
        }

        // Builds the button texts once: the full text for today, and the valid-through prefix with
        // a trailing space before the date.
        val tmpValid = "${getString(com.valsavo.client.strings.R.string.home_share_valid)} ${getString(com.valsavo.client.strings.R.string.today)}"
        val tmpUntil = "${getString(com.valsavo.client.strings.R.string.home_share_valid_through)} "

        binding.dayPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            onDayChanged(time, picker, oldVal, newVal, tmpValid, tmpUntil)
        }
        binding.dayPicker.displayedValues = displayedValues.toTypedArray()
        binding.dayPicker.minValue = 0
        binding.dayPicker.maxValue = maxDayAfter - 1
        binding.dayPicker.value = 0
        binding.accept.text = tmpValid

        binding.accept.clickWithDebounce {
            // Sends the wheel index, the number of days after opening, where 0 means today.
            callback.dateSelected(binding.dayPicker.value)
            dismiss()
        }
    }

    interface DateSelectListener {
        fun dateSelected(dayWork: Int)
    }
}
