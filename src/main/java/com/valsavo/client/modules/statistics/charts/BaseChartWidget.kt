/*
 * Wraps a bar chart in a frame layout and supplies the shared setup, update and x-axis labelling
 * that subclasses build on. A subclass provides the bars through the abstract data property and
 * calls init() from its constructors. init() creates the chart, styles it and adds it as a child.
 * updateData later stores the statistics in relayStatisticData, then either hides the widget or
 * rebuilds the chart from data. The x-axis formatter reads the stored lists, mode, minDay and
 * maxDay at draw time, so these must be set before the chart redraws.
 */
package com.valsavo.client.modules.statistics.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.valsavo.client.modules.statistics.DeviceStatistic
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.ui.view.charting.charts.BarChart
import com.valsavo.client.ui.view.charting.components.XAxis
import com.valsavo.client.ui.view.charting.data.BarData
import com.valsavo.client.ui.view.charting.formatter.IndexAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlin.math.roundToLong

abstract class BaseChartWidget : FrameLayout {
    /**
     * Statistics read by the formatter and by subclasses; updateData replaces its contents unless
     * it is asked only to refresh.
     */
    protected val relayStatisticData = mutableListOf<DeviceStatistic>()
    /**
     * Read here only by the formatter's weekly check; nothing in this class fills it.
     */
    protected val secondaryStatisticData = mutableListOf<DeviceStatistic>()
    /**
     * Assigned only in init(), so calling updateData before init() fails on the uninitialized
     * lateinit property.
     */
    protected lateinit var barChart: BarChart

    protected var maxVal = 0f

    /**
     * Day numbers since the epoch at each end of the range; when both are non-zero the formatter
     * labels only these two days, and zero means unset.
     */
    protected var minDay = 0L
    protected var maxDay = 0L

    /**
     * label count for a single day
     */
    protected val COUNT_OF_X_VALUES_FOR_DAY_PERIOD = 12

    /**
     * label count for seven days
     */
    protected val COUNT_OF_X_VALUES_FOR_WEEK_PERIOD = 7

    /**
     * label count for any other number of days
     */
    protected val COUNT_OF_X_VALUES_FOR_MONTH_PERIOD = 30

    /**
     * An update with more entries than this hides the whole widget instead of drawing bars.
     */
    protected val MAX_BAR_COUNT_DATA = 30

    protected var initMode: String = ""
    /**
     * The formatter compares this with "weekly" to decide whether secondaryStatisticData can
     * switch the labels to weekday names.
     */
    protected var mode: String = ""

    /**
     * Read once in init and once in each visible update, and handed to the chart each time.
     */
    abstract val data: BarData

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    )


    /**
     * X values under 25 are hour indices of one day and print as whole numbers, with 24 up to 25
     * left blank; for example 3.7 prints "3". Larger values are day numbers since the epoch,
     * turned into milliseconds by multiplying by 86,400,000 and formatted in UTC, so the shown day
     * does not move with the device time zone.
     */
    val lineChartXAxisValueFormatter = object : IndexAxisValueFormatter() {
        @Suppress("ReturnCount")
        override fun getFormattedValue(value: Float): String =
            if (value < 25) {
                // Day
                if (value in 24.0..25.0) {
                    ""
                } else {
                    value.toInt().toString()
                }
            } else {
                // Week or month
                if (value.roundToInt() == 24) {
                    ""
                } else {
                    // Two to seven relay entries get short weekday names; the secondary list
                    // counts only in weekly mode.
                    if ((2 <= relayStatisticData.size && relayStatisticData.size < 8)
                        || (2 <= secondaryStatisticData.size && secondaryStatisticData.size < 8 && mode == "weekly")
                    ) {
                        if (value == maxVal) {
                            ""
                        } else {
                            formatWeekdayName(Date(value.roundToLong() * 1000 * 60 * 60 * 24))
                        }
                    } else {
                        // With both ends set, only the first and last day get a "d.MM" label:
                        // minDay 100 and maxDay 129 label just those two ticks. With no ends set,
                        // every tick gets a date.
                        if (maxDay != 0L && minDay != 0L) {
                            if (value.roundToInt() == minDay.toInt() || value.roundToInt() == maxDay.toInt()) {
                                SimpleDateFormat(
                                    "d.MM",
                                    Locale.US,
                                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                                    Date(
                                        (value.roundToLong()) * 24 * 60 * 60 * 1000,
                                    ),
                                )
                            } else {
                                ""
                            }
                        } else {
                            SimpleDateFormat(
                                "d.MM",
                                Locale.US,
                            ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                                Date(
                                    (value.roundToLong()) * 24 * 60 * 60 * 1000,
                                ),
                            )
                        }
                    }
                }
            }
    }

    /**
     * The weekday is read in UTC, where the day numbers start; else covers SATURDAY.
     */
    private fun formatWeekdayName(realDate: Date): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = realDate
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> context.getString(R.string.sunday_cut)
            Calendar.MONDAY -> context.getString(R.string.monday_cut)
            Calendar.TUESDAY -> context.getString(R.string.tuesday_cut)
            Calendar.WEDNESDAY -> context.getString(R.string.wednesday_cut)
            Calendar.THURSDAY -> context.getString(R.string.thursday_cut)
            Calendar.FRIDAY -> context.getString(R.string.friday_cut)
            else -> context.getString(R.string.saturday_cut)
        }
    }

    /**
     * Reads data at once, so whatever data depends on must be ready first. Each call also adds a
     * new chart as a child, so a second call would add a second chart.
     */
    protected fun init() {
        barChart = BarChart(context)
        barChart.apply {
            setData(this@BaseChartWidget.data)
            description.isEnabled = false
            legend.isEnabled = false
            // Both branches finish with the left and right y axes disabled, so the RTL check only
            // changes which axis gets styled before that.
            if (resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL) {
                axisRight.apply {
                    isEnabled = true
                    setDrawAxisLine(false)
                    setDrawGridLines(false)
                    setDrawLabels(false)
                    setDrawLimitLinesBehindData(false)
                    setDrawTopYLabelEntry(false)
                }
                xAxis.apply {
                    setDrawAxisLine(false)
                    axisLineColor = ThemeColorsRepository.primaryColorContext(context)
                    setDrawGridLines(false)
                    position = XAxis.XAxisPosition.BOTTOM
                    valueFormatter = lineChartXAxisValueFormatter
                    // Granularity 1 keeps ticks on whole hours or days, which matches the
                    // formatter rounding values to whole numbers.
                    granularity = 1f
                    isGranularityEnabled = true
                }
                axisLeft.isEnabled = false
                axisRight.isEnabled = false
                setDrawGridBackground(false)
                isDoubleTapToZoomEnabled = false
                isScaleEnabled = false

                xAxis.apply {
                    textSize = 11f
                    // Label colour follows the theme's on-background colour.
                    textColor = getResDependsOnTheme(context, com.fenrofen.sdk.R.attr.colorOnBackground).data
                }
            } else {
                axisLeft.apply {
                    isEnabled = true
                    setDrawAxisLine(false)
                    setDrawGridLines(false)
                    setDrawLabels(false)
                    setDrawLimitLinesBehindData(false)
                    setDrawTopYLabelEntry(false)
                }
                xAxis.apply {
                    setDrawAxisLine(false)
                    axisLineColor = ThemeColorsRepository.primaryColorContext(context)
                    setDrawGridLines(false)
                    position = XAxis.XAxisPosition.BOTTOM
                    valueFormatter = lineChartXAxisValueFormatter
                    granularity = 1f
                    isGranularityEnabled = true
                }
                axisRight.isEnabled = false
                axisLeft.isEnabled = false
                setDrawGridBackground(false)
                isDoubleTapToZoomEnabled = false
                isScaleEnabled = false

                xAxis.apply {
                    textSize = 11f
                    textColor = getResDependsOnTheme(context, com.fenrofen.sdk.R.attr.colorOnBackground).data
                }
            }

            // The subclass hook runs after the common styling, so it can override it, and before
            // the chart is told its data changed.
            extraSettings()
            notifyDataSetChanged()
        }
        addView(barChart)
    }

    open fun extraSettings() {}

    open fun updateData(newRelayStatisticData: List<DeviceStatistic>) {
        updateData(newRelayStatisticData, false)
    }

    /**
     * justRefresh keeps the stored list, which matters when a caller passes that same list:
     * clearing it first would also empty the argument.
     */
    open fun updateData(newRelayStatisticData: List<DeviceStatistic>, justRefresh: Boolean) {
        if (!justRefresh) {
            relayStatisticData.clear()
            relayStatisticData.addAll(newRelayStatisticData)
        }

        // The size test uses the argument. For example, 31 entries hide the widget and leave the
        // chart's previous data in place.
        if (newRelayStatisticData.size > MAX_BAR_COUNT_DATA) {
            visibility = View.GONE
            barChart.visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            barChart.visibility = View.VISIBLE

            barChart.apply {
                setData(this@BaseChartWidget.data)
                // One entry means a single day with 12 labels and seven entries mean a week; any
                // other count, including zero or two to six, gets 30.
                val barCount = when (newRelayStatisticData.size) {
                    1 -> {
                        COUNT_OF_X_VALUES_FOR_DAY_PERIOD
                    }

                    7 -> {
                        COUNT_OF_X_VALUES_FOR_WEEK_PERIOD
                    }

                    else -> {
                        COUNT_OF_X_VALUES_FOR_MONTH_PERIOD
                    }
                }
                // The label count is forced for 1, 7 or more than 7 entries, and not forced for
                // zero or two to six.
                xAxis.setLabelCount(
                    barCount,
                    newRelayStatisticData.size == 1 || newRelayStatisticData.size == 7 || newRelayStatisticData.size > 7,
                )
                notifyDataSetChanged()
                invalidate()
            }
        }
    }
}
