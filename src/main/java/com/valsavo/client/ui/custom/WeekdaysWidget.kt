/*
 * Builds the seven day views once, at construction. dayViews maps each day number to its view and
 * selected holds the chosen days. Every selection or colour change ends in updateDay, which
 * rebuilds that day's circle and text colour from selected and the current colours. Only
 * onDayClick calls the listener.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Row of the seven weekdays, each a round toggle. Days are numbered as in Calendar.DAY_OF_WEEK
 * (Sunday = 1 … Saturday = 7) and laid out from the locale's first day of the week. A tap toggles
 * the day and reports it to the day change listener; selectDay and unselectAllDays report
 * nothing. In min-one-day mode the last selected day cannot be unselected by a tap.
 */
class WeekdaysWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface IDayStateChanged {
        fun onDaySelectedChange(day: Int, selected: Boolean)
    }

    private val dayViews = HashMap<Int, AppCompatTextView>()
    /**
     * Sorted, so selectedDays lists days in ascending number, Sunday first, whatever the on-screen
     * order.
     */
    private val selected = sortedSetOf<Int>()
    private var listener: IDayStateChanged? = null
    private var selectedBackgroundColor = DEFAULT_SELECTED_COLOR
    private var selectedTextColor = DEFAULT_SELECTED_TEXT_COLOR
    private var unselectedTextColor = DEFAULT_UNSELECTED_TEXT_COLOR
    private var unselectedStrokeColor = DEFAULT_UNSELECTED_TEXT_COLOR

    var isMinOneDaySelectMode = false

    val selectedDays: List<Int>
        get() = selected.toList()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // shortWeekdays is indexed by the Calendar day constants, so names[day] works directly for
        // 1 to 7.
        val names = DateFormatSymbols.getInstance().shortWeekdays
        val firstDay = Calendar.getInstance().firstDayOfWeek
        val size = (DAY_SIZE_DP * resources.displayMetrics.density).toInt()
        for (i in 0 until 7) {
            // Example: with Monday (2) as the first day, i = 0 gives 2 and i = 6 gives (1 + 6) % 7
            // + 1 = 1, Sunday.
            val day = (firstDay - 1 + i) % 7 + 1
            val view = AppCompatTextView(context).apply {
                text = names[day]
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setOnClickListener { onDayClick(day) }
            }
            // Zero width with weight 1 shares the row equally among the seven days.
            addView(view, LayoutParams(0, size, 1f))
            dayViews[day] = view
            // Draws the unselected look, since nothing is selected yet.
            updateDay(day)
        }
    }

    fun setDayChangeListener(listener: IDayStateChanged?) {
        this.listener = listener
    }

    fun setSelectedDayBackgroundColor(color: Int) {
        selectedBackgroundColor = color
        dayViews.keys.forEach(::updateDay)
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        dayViews.keys.forEach(::updateDay)
    }

    fun setUnSelectedTextColor(textColor: Int, strokeColor: Int) {
        unselectedTextColor = textColor
        unselectedStrokeColor = strokeColor
        dayViews.keys.forEach(::updateDay)
    }

    fun selectDay(day: Int) {
        // Days outside 1..7 are ignored; selecting an already selected day only redraws it.
        if (day !in 1..7) return
        selected.add(day)
        updateDay(day)
    }

    fun unselectAllDays() {
        selected.clear()
        dayViews.keys.forEach(::updateDay)
    }

    private fun onDayClick(day: Int) {
        val nowSelected = day !in selected
        // A tap on the only selected day in this mode does nothing at all, not even a listener
        // call.
        if (!nowSelected && isMinOneDaySelectMode && selected.size == 1) return
        if (nowSelected) selected.add(day) else selected.remove(day)
        updateDay(day)
        listener?.onDaySelectedChange(day, nowSelected)
    }

    private fun updateDay(day: Int) {
        val view = dayViews[day] ?: return
        val isSelected = day in selected
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            if (isSelected) {
                setColor(selectedBackgroundColor)
            } else {
                // A transparent fill leaves only the outline visible.
                setColor(0)
                // Outline width is the density truncated to whole pixels, at least 1: 1 px at 1.5
                // and 3 px at 3.0.
                setStroke((resources.displayMetrics.density).toInt().coerceAtLeast(1), unselectedStrokeColor)
            }
        }
        view.setTextColor(if (isSelected) selectedTextColor else unselectedTextColor)
        // Also sets the view's selected state, for drawables or selectors that read it.
        view.isSelected = isSelected
    }

    companion object {
        private const val DAY_SIZE_DP = 36
        private const val DEFAULT_SELECTED_COLOR = 0xFF1E88E5.toInt()
        private const val DEFAULT_SELECTED_TEXT_COLOR = 0xFFFFFFFF.toInt()
        private const val DEFAULT_UNSELECTED_TEXT_COLOR = 0xFF1E88E5.toInt()
    }
}
