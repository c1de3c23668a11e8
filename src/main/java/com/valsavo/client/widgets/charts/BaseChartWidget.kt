/*
 * Hosts a bar chart inside a FrameLayout and lets subclasses supply its bars through getData. A
 * subclass constructor must call init, which builds and styles the chart, runs the extraSettings
 * hook and adds the chart as a child view. After that, updateData copies new statistics into
 * relayStatisticData. It hides the widget when there are too many of them, and otherwise rebuilds
 * the data and the x-axis label count. At draw time, the x-axis formatter reads the shared fields
 * relayStatisticData, secondaryStatisticData, mode, minDay, maxDay and maxVal to decide which
 * labels to show.
 */
package com.valsavo.client.widgets.charts

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.valsavo.client.R
import com.valsavo.client.model.entity.DeviceStatistic

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

abstract class BaseChartWidget : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * updateData picks one of these label counts from the number of statistics: 1 entry gives 12,
     * 7 entries give 7, and any other count gives 30.
     */
    protected val COUNT_OF_X_VALUES_FOR_DAY_PERIOD = 12
    protected val COUNT_OF_X_VALUES_FOR_WEEK_PERIOD = 7
    protected val COUNT_OF_X_VALUES_FOR_MONTH_PERIOD = 30
    /**
     * With more statistics than this, updateData hides the widget instead of drawing it.
     */
    protected val MAX_BAR_COUNT_DATA = 30

    protected lateinit var barChart: BarChart
    protected val relayStatisticData = mutableListOf<DeviceStatistic>()
    protected val secondaryStatisticData = mutableListOf<DeviceStatistic>()
    protected var initMode = ""
    protected var mode = ""
    /**
     * These are the day numbers of the first and last labelled day. A value of 0 means unset, and
     * then the formatter puts a date on every day value.
     */
    protected var maxDay = 0L
    protected var minDay = 0L
    protected var maxVal = 0f

    /**
     * Must run once from each subclass constructor before updateData, because updateData uses the
     * lateinit barChart. getData is first called here, while relayStatisticData is still empty.
     */
    protected fun init() {
        barChart = BarChart(context)

        barChart.data = getData()

        val description = barChart.description
        description.isEnabled = false

        val legend = barChart.legend
        legend.isEnabled = false

        barChart.axisLeft.isEnabled = true

        barChart.axisLeft.setDrawAxisLine(false)
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisLeft.setDrawLabels(false)
        barChart.axisLeft.setDrawLimitLinesBehindData(false)
        barChart.axisLeft.setDrawTopYLabelEntry(false)

        barChart.xAxis.setDrawAxisLine(false)
        barChart.xAxis.axisLineColor = ContextCompat.getColor(context, R.color.pie_color_blue)
        barChart.xAxis.setDrawGridLines(false)
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.valueFormatter = valueFormatter
        barChart.xAxis.granularity = 1F
        barChart.xAxis.isGranularityEnabled = true

        barChart.axisRight.isEnabled = false
        barChart.axisLeft.isEnabled = false

        barChart.setDrawGridBackground(false)
        barChart.isDoubleTapToZoomEnabled = false
        barChart.setScaleEnabled(false)

        barChart.xAxis.textSize = 11f
        barChart.xAxis.textColor = context.resources.getColor(R.color.gistogram_labels_text_color)

        // Runs after the base styling, so a subclass override can change any setting above.
        extraSettings()

        barChart.notifyDataSetChanged()
        addView(barChart)
    }

    open fun extraSettings() {}

    // Values below 25 are hours of a day, larger values are days since the epoch.
    open val valueFormatter: IAxisValueFormatter = object : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            if (value < 25) {
                if (value == 24f) {
                    return ""
                }
                return value.toInt().toString()
            } else {
                if (Math.round(value) == 24) {
                    return ""
                }
                // Day values get date text unless relayStatisticData has 2 to 7 entries, or
                // secondaryStatisticData has 2 to 7 entries while mode is "weekly"; those cases
                // get weekday names. For example, 30 relay entries give dates and 7 give weekday
                // names.
                if (!(2..7).contains(relayStatisticData.size) && (!(2..7).contains(secondaryStatisticData.size) || mode != "weekly")) {
                    // When both bounds are set, only the first and last day are labelled. For
                    // example, with minDay 100 and maxDay 129, a value of 110 returns an empty
                    // string.
                    if (maxDay != 0L && minDay != 0L && Math.round(value) != minDay.toInt() && Math.round(value) != maxDay.toInt()) {
                        return ""
                    }
                    // The value is a count of days since the epoch; for example, 2 becomes 2 ×
                    // 86400000 ms. The result is formatted in UTC.
                    return SimpleDateFormat("d.MM").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(Math.round(value) * DateUtils.DAY_IN_MILLIS))
                }
                // The weekday name uses the default locale, and the day equal to maxVal is left
                // blank.
                return when (value) {
                    maxVal -> ""
                    else -> SimpleDateFormat("EEE").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(Math.round(value) * DateUtils.DAY_IN_MILLIS))
                }
            }
        }
    }

    open fun updateData(newRelayStatisticData: List<DeviceStatistic>) {
        updateData(newRelayStatisticData, false)
    }

    /**
     * justRefresh skips the copy so that a caller can pass relayStatisticData itself. Clearing
     * that list first would empty the very list being copied.
     */
    open fun updateData(newRelayStatisticData: List<DeviceStatistic>, justRefresh: Boolean) {
        if (!justRefresh) relayStatisticData.apply {
            clear()
            addAll(newRelayStatisticData)
        }

        // Returns before getData, so the previous chart data stays in place while the widget is
        // hidden.
        if (newRelayStatisticData.size > MAX_BAR_COUNT_DATA) {
            visibility = GONE
            barChart.visibility = GONE
            return
        }
        visibility = VISIBLE
        barChart.visibility = VISIBLE
        barChart.data = getData()

        val countOfXValues = when (newRelayStatisticData.size) {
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

        // The label count is forced to exactly countOfXValues for 1 entry or for 7 or more
        // entries. With 0 or 2 to 6 entries, the count is only a hint to the chart.
        barChart.xAxis.setLabelCount(countOfXValues, newRelayStatisticData.size == 1 || newRelayStatisticData.size == 7 || newRelayStatisticData.size > 7)
        barChart.notifyDataSetChanged()
        barChart.invalidate()
    }

    /**
     * Builds the bars from relayStatisticData; both init and updateData call it.
     */
    abstract fun getData(): BarData

}
