/*
 * Dialog that builds its own layout: a header binding above a seven-column grid of day cells.
 * onViewCreated shows the month from the "date" argument. Each arrow tap runs the month loader in
 * the view lifecycle scope and redraws the grid with its result. Days with playback are enabled
 * and days with alarms are selected. A tap on any day passes it and its playback flag to
 * onDateSelect, if one is set, then dismisses the dialog. Without a loader the arrows do nothing.
 */
package com.valsavo.client.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.databinding.ItemCalendarDayBinding
import com.valsavo.client.databinding.ItemCalendarHeaderBinding
import com.valsavo.client.modules.cameras.new_control.records.PlaybackViewModel
import com.valsavo.client.modules.cameras.new_control.records.interfaces.CalendarDataMonth
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Month calendar of the recordings: the month passed under "date" is shown first, the arrows load the
 * neighbouring months through the month-data callback, and a tap on a day reports the day and whether it has
 * recordings.
 */
open class CalendarPicker : DialogFragment() {

    private var onDateSelect: ((LocalDate, Boolean) -> Unit)? = null
    private var getCalendarMonthData: (suspend (YearMonth) -> CalendarDataMonth)? = null

    private lateinit var header: ItemCalendarHeaderBinding
    private lateinit var days: GridLayout

    fun setOnDateSelect(listener: (LocalDate, Boolean) -> Unit) {
        onDateSelect = listener
    }

    fun setCalendarMonthData(loader: suspend (YearMonth) -> CalendarDataMonth) {
        getCalendarMonthData = loader
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        header = ItemCalendarHeaderBinding.inflate(inflater, root, true)
        days = GridLayout(requireContext()).apply { columnCount = 7 }
        root.addView(days)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val data = arguments?.getParcelable<PlaybackViewModel.UiCalendarData>("date") ?: return
        showMonth(CalendarDataMonth(data.alarmDays, data.month, data.playbackDays))
    }

    private fun showMonth(month: CalendarDataMonth) {
        header.tvMonth.text = "${month.month.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())} ${month.month.year}"
        header.prevMonth.setOnClickListener { loadMonth(month.month.minusMonths(1)) }
        header.nextMonth.setOnClickListener { loadMonth(month.month.plusMonths(1)) }
        // The next arrow is hidden once the shown month is the current one, so later months can't
        // be opened; the month before now still shows it.
        header.nextMonth.isVisible = month.month < YearMonth.now()
        // The grid is cleared first so that a loaded month replaces the previous one instead of
        // being added after it.
        days.removeAllViews()
        // Monday first: blank cells, a day's cell with no day, up to the weekday of the 1st.
        repeat(month.month.atDay(1).dayOfWeek.value - 1) { days.addView(ItemCalendarDayBinding.inflate(layoutInflater, days, false).root) }
        // After the blanks, such as two for a month starting on Wednesday (dayOfWeek.value 3), day
        // 1 fills the third column.
        for (day in 1..month.month.lengthOfMonth()) {
            val date = month.month.atDay(day)
            val cell = ItemCalendarDayBinding.inflate(layoutInflater, days, false)
            cell.day.text = day.toString()
            val hasRecords = date in month.playbackDays
            // A day without recordings only looks disabled; the click listener sits on the root,
            // so the tap still reports the day with false.
            cell.day.isEnabled = hasRecords
            // Alarm marking is independent of playback, so a day can be selected and disabled at
            // once.
            cell.day.isSelected = date in month.alarmDays
            cell.root.setOnClickListener {
                onDateSelect?.invoke(date, hasRecords)
                dismiss()
            }
            days.addView(cell.root)
        }
    }

    private fun loadMonth(month: YearMonth) {
        val loader = getCalendarMonthData ?: return
        // Tied to the view lifecycle, so a load still running when the view is destroyed is
        // cancelled before it touches the grid.
        viewLifecycleOwner.lifecycleScope.launch { showMonth(loader(month)) }
    }
}
