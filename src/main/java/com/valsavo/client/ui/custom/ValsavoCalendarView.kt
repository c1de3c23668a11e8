/*
 * A paged, horizontal month calendar that marks days that have playback or alarm data and loads
 * each month's data only when it is first shown. setupCalendar seeds the cache with one month and
 * sets the range from twelve months back to the current month. setupProgress, setCalendarMonthData
 * and setOnDayClickListener supply the indicator, the month loader and the click callback. When an
 * uncached month scrolls into view, monthScrollListener dims the view, shows the indicator and
 * starts a load. The load stores its result in calendarDataByMonth on the main thread and rebinds
 * that month. Day binding reads the merged cache to choose colors and backgrounds, and while the
 * view is dimmed, day clicks and header navigation are ignored.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.core.content.ContextCompat
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.new_control.records.PlaybackViewModel
import com.valsavo.client.modules.cameras.new_control.records.interfaces.CalendarDataMonth
import com.valsavo.client.theme.ThemeRepository
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValsavoCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : CalendarView(context, attrs, defStyleAttr) {

    /**
     * Receives the clicked day and whether that date appears in any cached month's playback or
     * alarm list; while null, clicks do nothing.
     */
    private var onDayClickListener: ((day: CalendarDay, hasData: Boolean) -> Unit)? = null
    /**
     * Loader for one month; a null result leaves the month uncached, so it is requested again the
     * next time that month is shown.
     */
    private var calendarMonthDataProvider: (suspend (YearMonth)->CalendarDataMonth?)? = null
    /**
     * Only the latest load is kept; starting a load for another uncached month cancels the
     * previous job first.
     */
    private var loadJob: Job? = null
    /**
     * Dates of one month that have playback or alarm data; getPlaybackDays2 simply exposes
     * playbackDays.
     */
    private data class CalendarData(
        private val playbackDays: List<LocalDate>,
        private val alarmDays: List<LocalDate>
    ) {
        fun getAlarmDays() = alarmDays
        fun getPlaybackDays2() = playbackDays
    }

    /**
     * Set by setupProgress; its visibility doubles as the loading flag that hideProgress checks
     * before restoring full opacity.
     */
    private var progressIndicator: CircularProgressIndicator? = null
    /**
     * Cache of months already seen: a present key, even with empty lists, means the month is never
     * requested again. It is written only by setupCalendar and by successful loads.
     */
    private val calendarDataByMonth = mutableMapOf<YearMonth, CalendarData>()
    /**
     * Start of the scrollable range, fixed at construction; it moves back twelve months at a time
     * when the user pages to or past it.
     */
    private var minMonth  = YearMonth.now().minusMonths(12)
    /**
     * Upper bound; the header hides its next button on this month, so the user cannot page beyond
     * it.
     */
    private var maxMonth  = YearMonth.now()

    /**
     * Builds a new flattened list from every cached month on each call, and binding calls it for
     * each day cell, so the cost grows with the number of cached months.
     */
    private fun getAlarmedDays() = calendarDataByMonth.values
        .map { it.getAlarmDays()}
        .flatten()

    /**
     * Same as getAlarmedDays, but for playback dates.
     */
    private fun getPlaybackDays() = calendarDataByMonth.values
        .map { it.getPlaybackDays2()}
        .flatten()

    init {
        // Paged horizontal scrolling; because dispatchTouchEvent drops drags, months change
        // through the header buttons, which call scrollToMonth.
        scrollMode = ScrollMode.PAGED
        inDateStyle = InDateStyle.ALL_MONTHS
        orientation = HORIZONTAL
        dayViewResource = R.layout.item_calendar_day
        monthHeaderResource = R.layout.calendar_month_legend

        // Colors are resolved once here and captured by the binders below.
        val selectedDayColor = ContextCompat.getColor(context, android.R.color.white)
        val primaryDayColor = ContextCompat.getColor(context, R.color.theme_standard_primary)
        val deviceIconInactive =
            ContextCompat.getColor(context, com.valsavo.client.theme.R.color.device_icon_inactive)

        // Indexed by month value minus one in formatMonthTitle, so the array needs twelve entries
        // in calendar order.
        val monthNames =
            context.resources.getStringArray(com.valsavo.client.strings.R.array.calendar_month)

        dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View): DayViewContainer {
                return DayViewContainer(view)
            }

            // Clicks are ignored while a month is loading (the view is dimmed then)
            private fun onDayClick(calendarView: ValsavoCalendarView, day: CalendarDay, view: View) {
                // Full opacity means no load is running; loading sets alpha to 0.5f.
                if (calendarView.alpha == 1f) {
                    calendarView.onDayClickListener?.invoke(
                        day,
                        getPlaybackDays().contains(day.date) || getAlarmedDays().contains(day.date)
                    )
                }
            }

            // Containers are recycled, so every bind sets text, alpha, text color and background
            // again in every branch.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                val valsavoCalendarView = this@ValsavoCalendarView
                container.dayText.text = day.date.dayOfMonth.toString()
                container.view.setOnClickListener {
                    onDayClick(valsavoCalendarView, day, it)
                }
                container.dayText.alpha = 1.0f
                // In the light theme, this month's days use the primary color and padding days the
                // inactive color. In the dark theme, all days start inactive, and padding days are
                // also faded to 0.8 alpha.
                when (day.owner) {
                    DayOwner.THIS_MONTH -> if (!ThemeRepository.isDarkTheme(context)) container.dayText.setTextColor(
                        primaryDayColor
                    )
                    else container.dayText.setTextColor(deviceIconInactive)
                    else -> if (!ThemeRepository.isDarkTheme(context)) container.dayText.setTextColor(
                        deviceIconInactive
                    )
                    else {
                        container.dayText.setTextColor(deviceIconInactive)
                        container.dayText.alpha = 0.8f
                    }
                }

                when {
                    // Alarm wins over playback: a date in both lists gets the alarm background.
                    // Today gets the current variant of whichever background applies.
                    getAlarmedDays().contains(day.date) -> {

                        // Only this month's days turn white; padding days keep their base color
                        // but still show the marker background.
                        if (day.owner == DayOwner.THIS_MONTH) {
                            container.dayText.setTextColor(selectedDayColor)
                        }

                        if (day.date == LocalDate.now()) {
                            container.dayText.setBackgroundResource(R.drawable.bg_day_rounded_alarm_current)
                        } else
                            container.dayText.setBackgroundResource(R.drawable.bg_hour_rounded_alarm)
                    }
                    getPlaybackDays().contains(day.date) -> {

                        if (day.owner == DayOwner.THIS_MONTH) {
                            container.dayText.setTextColor(selectedDayColor)
                        }

                        if (day.date == LocalDate.now()) {
                            container.dayText.setBackgroundResource(R.drawable.bg_day_rounded_common_current)
                        } else {
                            container.dayText.setBackgroundResource(R.drawable.bg_hour_rounded_common)
                        }
                    }
                    else -> {
                        // Dark theme only: this month's days without data get white text, no
                        // background, and the selected background if the day is today.
                        if (ThemeRepository.isDarkTheme(context) && (day.owner == DayOwner.THIS_MONTH)) {
                            container.dayText.setTextColor(selectedDayColor)
                        }
                        if (day.date == LocalDate.now()) {
                            container.dayText.setBackgroundResource(R.drawable.bg_day_rounded_selected)
                        } else container.dayText.background = null
                    }
                }
            }
        }

        monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View): MonthViewContainer {
                return MonthViewContainer(view)
            }

            private fun formatMonthTitle(month: CalendarMonth): String {
                // For example, a month value of 3 reads monthNames[2] and yields that name
                // followed by the year.
                val monthNumberIndex: Int = month.yearMonth.monthValue - 1
                val text = monthNames[monthNumberIndex]
                return "$text ${month.year}"
            }

            // If the target month is not cached, the view is dimmed at once. The actual load is
            // started by monthScrollListener after the scroll lands on the month.
            private fun onPrevMonthClick(calendarView: ValsavoCalendarView, month: CalendarMonth, view: View) {
                if (calendarView.alpha == 1f) {
                    val targetMonth = month.yearMonth.minusMonths(1)
                    if (targetMonth !in calendarView.calendarDataByMonth.keys) {
                        if (calendarView.progressIndicator?.visibility != View.VISIBLE) {
                            calendarView.progressIndicator?.visibility = View.VISIBLE
                            calendarView.alpha = 0.5f
                        }
                    }
                    // Extend the range by another year when going past its start
                    if (targetMonth <= calendarView.minMonth) {
                        // The check also triggers when the target equals minMonth. For example,
                        // from the earliest month of a twelve-month range, minMonth moves to
                        // twenty-four months back, and the scroll waits for the range update's
                        // callback.
                        calendarView.minMonth = calendarView.minMonth.minusMonths(12)
                        calendarView.updateMonthRangeAsync(
                            calendarView.minMonth,
                            calendarView.maxMonth
                        ) {
                            calendarView.scrollToMonth(targetMonth)
                        }
                    } else {
                        calendarView.scrollToMonth(targetMonth)
                    }
                }
            }

            private fun onNextMonthClick(
                calendarView: ValsavoCalendarView,
                month: YearMonth,
                view: View
            ) {
                // The target comes from bind, where it was already checked against maxMonth.
                if (calendarView.alpha == 1f) {
                    calendarView.scrollToMonth(month)
                }
            }

            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                container.monthTitle.text = formatMonthTitle(month)
                if (ThemeRepository.isDarkTheme(context)) {
                    container.prevButton.load(R.drawable.ic_chevron_left_midnight)
                    container.nextButton.load(R.drawable.ic_chevron_right_midnight)
                } else {
                    container.prevButton.load(R.drawable.ic_chevron_left_azure)
                    container.nextButton.load(R.drawable.ic_chevron_right_azure)
                }
                // The previous button is never disabled; instead the range grows on demand in
                // onPrevMonthClick.
                container.prevButton.isEnabled = true
                container.prevButton.visibility = View.VISIBLE
                container.prevButton.setOnClickListener {
                    onPrevMonthClick(this@ValsavoCalendarView, month, it)
                }
                val nextMonth = month.yearMonth.plusMonths(1)
                // When the bound month is maxMonth, nextMonth lies beyond it, so the button is
                // hidden (INVISIBLE keeps its layout space) and its listener is cleared.
                if (nextMonth > maxMonth) {
                    container.nextButton.isEnabled = false
                    container.nextButton.visibility = View.INVISIBLE
                    container.nextButton.setOnClickListener(null)
                } else {
                    container.nextButton.isEnabled = true
                    container.nextButton.visibility = View.VISIBLE
                    container.nextButton.setOnClickListener { onNextMonthClick(this@ValsavoCalendarView, nextMonth, it) }
                }

            }
        }
        // Runs when a month becomes the visible page, and starts loading any uncached month,
        // including ones reached through header clicks.
        monthScrollListener = {
            with (calendarDataByMonth) {
                val targetMonth = it.yearMonth
                if (targetMonth !in keys) {
                    if (progressIndicator?.visibility != View.VISIBLE) {
                        progressIndicator?.visibility = View.VISIBLE
                        alpha = 0.5f
                    }
                    loadJob?.cancel()
                    // GlobalScope is not tied to the view, so onDetachedFromWindow cancels the
                    // job. The provider runs on Dispatchers.Default, and cache writes and UI
                    // changes are switched to Main.
                    loadJob = GlobalScope.launch {
                        try {
                            val calendarMonthData = calendarMonthDataProvider?.invoke(targetMonth)
                            withContext(Dispatchers.Main) {
                                // A null result stores nothing but still hides the indicator.
                                if (calendarMonthData != null) {
                                    this@with[targetMonth] =
                                        CalendarData(
                                            calendarMonthData.playbackDays,
                                            calendarMonthData.alarmDays
                                        )
                                    // Rebinds that month's day cells so the new markers appear.
                                    notifyMonthChanged(targetMonth)
                                }
                                hideProgress()
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown without hiding the progress, so a newer job
                            // or onDetachedFromWindow handles the indicator.
                            throw e
                        } catch (ignored: Throwable) {
                            // Any other failure only hides the progress; the month stays uncached
                            // and is retried when shown again.
                            withContext(Dispatchers.Main) {
                                hideProgress()
                            }
                        }
                    }

                }
                // Makes the with block, and so the listener lambda, end in Unit.
                Unit
            }
        }
    }

    /**
     * The loader is called only for months missing from the cache.
     */
    fun setCalendarMonthData(onGetCalendarMonthData: suspend (YearMonth)->CalendarDataMonth?) {
        this.calendarMonthDataProvider = onGetCalendarMonthData
    }

    /**
     * Replaces any earlier listener; pass null to stop callbacks.
     */
    fun setOnDayClickListener(listener: ((day: CalendarDay, hasData: Boolean) -> Unit)?) {
        this.onDayClickListener = listener
    }

    private class DayViewContainer(view: View) : ViewContainer(view) {
        val dayText: TextView = view.findViewById(R.id.day)
    }

    private class MonthViewContainer(view: View) : ViewContainer(view) {
        val monthTitle: TextView = view.findViewById(R.id.tv_month)
        val prevButton: ImageView = view.findViewById(R.id.prev_month)
        val nextButton: ImageView = view.findViewById(R.id.next_month)
    }

    /**
     * We don't want the user to scroll, but we still want him to
     * be able to click buttons on the [MonthHeaderFooterBinder].
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every move event is consumed and never passed down, so drags do nothing. Down and up
        // events still pass, so taps on days and header buttons work.
        return if (ev.action == MotionEvent.ACTION_MOVE) true else super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any pending load and clears the loading state, so the view is not left dimmed
        // after detaching.
        loadJob?.cancel()
        hideProgress()
    }

    /** Hides the loading indicator, if it shows, and lifts the dimming. */
    private fun hideProgress() {
        if (progressIndicator?.visibility == View.VISIBLE) {
            progressIndicator?.visibility = View.GONE
            alpha = 1.0f
        }
    }

    fun setupCalendar(initialCalendarData: PlaybackViewModel.UiCalendarData) {
        // Seeding the initial month means it is not fetched when first shown; setup then uses the
        // current range and the default locale's first day of week.
        calendarDataByMonth[initialCalendarData.month] = CalendarData(
            playbackDays = initialCalendarData.playbackDays,
            alarmDays = initialCalendarData.alarmDays
        )
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        setup(minMonth, maxMonth, firstDayOfWeek)
    }

    fun setupProgress(progress: CircularProgressIndicator) {
        // Only a reference is kept; loads show the indicator and hideProgress hides it.
        progressIndicator = progress
    }
}
