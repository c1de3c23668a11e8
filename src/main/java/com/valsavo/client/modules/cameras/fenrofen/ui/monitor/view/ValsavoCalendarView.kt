/*
 * Shows a horizontal, one-month-per-page calendar that highlights days from two date lists and
 * limits month navigation to a configured range. setDateRange fills both lists, stores the first
 * and last month, and calls the library setup. The day binder then picks each cell's text colour
 * and background from those lists. The header binder enables the previous and next buttons only
 * while the neighbouring month lies inside the stored range. Swiping is blocked, so the header
 * buttons are the only way to change month.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valsavo.client.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

class ValsavoCalendarView : CalendarView {
    /**
     * "LLLL" gives the full standalone month name with no year, in the locale current when the
     * view is built, for example "March".
     */
    private val monthFormatter = DateTimeFormatter.ofPattern("LLLL", Locale.getDefault())
    /**
     * Both lists are replaced wholesale by the setters, and each day bind does a linear contains()
     * check, so a duplicate date has no extra effect.
     */
    private val playbackDays = mutableListOf<LocalDate>()
    private val alarmDays = mutableListOf<LocalDate>()

    /**
     * Both stay null until setDateRange runs, and while either is null the header binder never
     * touches the navigation buttons.
     */
    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null

    constructor(context: Context) : super(context) {
        initCalendar()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initCalendar()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initCalendar()
    }

    private fun initCalendar() {
        scrollMode = ScrollMode.PAGED
        orientation = RecyclerView.HORIZONTAL

        // These layouts must contain the ids that DayViewContainer and MonthViewContainer look up,
        // or creating a container fails.
        dayViewResource = R.layout.item_calendar_day
        monthHeaderResource = R.layout.item_calendar_header

        dayBinder =
            object : DayBinder<DayViewContainer> {
                override fun bind(container: DayViewContainer, day: CalendarDay) {
                    // Cells are recycled, so every branch below sets the colour and background
                    // explicitly instead of relying on the previous bind.
                    container.dayText.text = "${day.date.dayOfMonth}"

                    container.view.setOnClickListener {
                        // The listener is read at click time, so a later setOnDayClickListener
                        // call also affects cells already bound; filler days from other months are
                        // clickable too.
                        onDayClickListener?.invoke(day)
                    }

                    if (day.owner == DayOwner.THIS_MONTH) {
                        container.dayText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    } else {
                        container.dayText.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.timeline_calendar_day_of_week_color
                            )
                        )
                    }

                    val date = day.date
                    // Playback takes precedence: a date in both lists gets the common background,
                    // not the alarm one.
                    if (playbackDays.contains(date)) {
                        container.dayText.setBackgroundResource(R.drawable.bg_hour_rounded_common)
                    } else {
                        if (alarmDays.contains(date)) {
                            container.dayText.setBackgroundResource(R.drawable.bg_hour_rounded_alarm)
                        } else {
                            // Clearing the background keeps a recycled cell from keeping a
                            // highlight it had for another date.
                            container.dayText.background = null
                        }
                    }
                }

                override fun create(view: View): DayViewContainer {
                    return DayViewContainer(view)
                }
            }

        monthHeaderBinder =
            object : MonthHeaderFooterBinder<MonthViewContainer> {
                override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                    // The title is set before the range check, so it appears even before
                    // setDateRange has been called.
                    container.titleText.text = month.yearMonth.format(monthFormatter)

                    // An early return here leaves the buttons with whatever state and listeners
                    // they already had.
                    val end = endMonth ?: return
                    val start = startMonth ?: return

                    val prevMonth = month.yearMonth.minusMonths(1)
                    // With start 2024-01, the page for 2024-01 has prevMonth 2023-12, which is
                    // before start, so the button is disabled and faded.
                    if (prevMonth < start) {
                        container.prevButton.isEnabled = false
                        container.prevButton.alpha = 0.5f
                        container.prevButton.setOnClickListener(null)
                    } else {
                        container.prevButton.isEnabled = true
                        container.prevButton.alpha = 1f
                        container.prevButton.setOnClickListener {
                            r(prevMonth)
                        }
                    }

                    val nextMonth = month.yearMonth.plusMonths(1)
                    // With end 2024-06, the page for 2024-06 has nextMonth 2024-07, which is after
                    // end, so the button is disabled.
                    if (nextMonth > end) {
                        container.nextButton.isEnabled = false
                        container.nextButton.alpha = 0.5f
                        container.nextButton.setOnClickListener(null)
                    } else {
                        container.nextButton.isEnabled = true
                        container.nextButton.alpha = 1f
                        container.nextButton.setOnClickListener {
                            r(nextMonth)
                        }
                    }
                }

                override fun create(view: View): MonthViewContainer {
                    return MonthViewContainer(view)
                }
            }
    }

    fun setDateRange(
        startMonth: YearMonth, endMonth: YearMonth, playbackDays: List<LocalDate>, alarmDays: List<LocalDate>
    ) {
        this.alarmDays.clear()
        this.alarmDays.addAll(alarmDays)

        this.playbackDays.clear()
        this.playbackDays.addAll(playbackDays)

        // The bounds are stored before setup so that any header bound afterwards sees them.
        this.startMonth = startMonth
        this.endMonth = endMonth

        // The first day of the week follows the default locale, for example Sunday for Locale.US
        // and Monday for Locale.GERMANY.
        val firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        setup(startMonth, endMonth, firstDayOfWeek)
    }

    /**
     * While this is null, tapping a day does nothing.
     */
    private var onDayClickListener: ((CalendarDay) -> Unit)? = null

    fun setOnDayClickListener(listener: ((CalendarDay) -> Unit)?) {
        onDayClickListener = listener
    }

    fun setAlarmedDays(days: List<LocalDate>) {
        // The caller's list is copied, so later changes to it are not seen until this method is
        // called again.
        alarmDays.clear()
        alarmDays.addAll(days)
        n()
    }

    fun setPlaybackDays(days: List<LocalDate>) {
        playbackDays.clear()
        playbackDays.addAll(days)
        n()
    }

    // Move events are swallowed so the months can only be switched with the header buttons
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_MOVE is consumed without reaching the children; down and up events still
        // pass through, so day taps and the header buttons keep working.
        return if (ev.action == MotionEvent.ACTION_MOVE) true
        else super.dispatchTouchEvent(ev)
    }

    private class DayViewContainer(view: View) : ViewContainer(view) {
        /**
         * A container is built once per cell view by the binder's create() and is then reused on
         * every bind.
         */
        val dayText: TextView = view.findViewById(R.id.tv_day_in_month)
    }

    private class MonthViewContainer(view: View) : ViewContainer(view) {
        val titleText: TextView = view.findViewById(R.id.tv_month_title)
        val nextButton: ImageView = view.findViewById(R.id.iv_month_next)
        val prevButton: ImageView = view.findViewById(R.id.iv_month_prev)
    }
}
