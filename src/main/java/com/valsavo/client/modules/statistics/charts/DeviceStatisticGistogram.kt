/*
 * Draws device statistics as a bar chart. The data's shape picks the view. A single statistic
 * becomes one day of normalised bars. Several become per-day stacked bars split by tariff, or flat
 * placeholder bars when every day sums to zero. relayStatisticData holds the full set and
 * secondaryStatisticData holds the zoomed layer. Tapping a bar steps mode one level finer through
 * zoomIn, and scaleToPreviousLevel steps back. Each step reports the new mode and layer through
 * the two callbacks, which setListener must install before any zoom happens.
 */
package com.valsavo.client.modules.statistics.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.statistics.DeviceStatistic
import com.valsavo.client.modules.statistics.StatSingleValue
import com.valsavo.client.modules.statistics.Tariff
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.charting.data.BarData
import com.valsavo.client.ui.view.charting.data.BarDataSet
import com.valsavo.client.ui.view.charting.data.BarEntry
import com.valsavo.client.ui.view.charting.data.Entry
import com.valsavo.client.ui.view.charting.highlight.Highlight
import com.valsavo.client.ui.view.charting.interfaces.datasets.IBarDataSet
import com.valsavo.client.ui.view.charting.listener.OnChartValueSelectedListener
import timber.log.Timber

@StabilityInferred(parameters = 0)
class DeviceStatisticGistogram : BaseChartWidget, OnChartValueSelectedListener {
    /**
     * True paints every bar or stack segment in the primary colour; false colours by tariff.
     * setMode changes it, and it only takes effect on the next data build.
     */
    private var singleRate = true

    constructor(context: Context) : super(context) {
        singleRate = true
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        singleRate = true
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        singleRate = true
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        singleRate = true
        init()
    }

    /**
     * Order matches the stack slots built in buildStackedTriples: primary for Tariff.MIN, orange
     * for Tariff.OTHER, error red for Tariff.MAX. createSingleDataSet uses the same mapping.
     */
    val colors =
        mutableListOf(
            ThemeColorsRepository.primaryColorContext(context),
            ContextCompat.getColor(ValsavoApplication.context, R.color.pie_color_orange),
            ContextCompat.getColor(ValsavoApplication.context, R.color.md_theme_light_error),
        )

    companion object {
        private const val WEEK_DAY = 7
        private const val DAILY_MODE = "daily"
        private const val WEEKLY_MODE = "weekly"
        private const val MONTHLY_MODE = "monthly"
        // Ordered from finest to coarsest, so zoomIn moves one index down and zoomOut one index
        // up; a mode outside this list gives index -1 and the lookup throws.
        private val modes = arrayListOf(DAILY_MODE, WEEKLY_MODE, MONTHLY_MODE)
    }

    private fun createStackedDataSet(statistic: List<DeviceStatistic>): BarDataSet {
        val entries: ArrayList<BarEntry> = arrayListOf()
        // One flag per day that is true when its values sum to zero. If no day has a nonzero total
        // and the list is not empty, the per-day placeholder set is drawn instead of stacks. An
        // empty list falls through and yields a data set with no entries.
        val list = statistic.map { it.values.sum() == 0.0 }.toMutableList()
        if (!list.contains(false) && statistic.isNotEmpty()) return createPerDayDataSet(statistic)
        // Pins zero as the minimum on whichever value axis is used, the right one in RTL layouts
        // and the left one otherwise.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            barChart.axisRight.axisMinimum = 0f
        } else {
            barChart.axisLeft.axisMinimum = 0f
        }
        val stackedValues = buildStackedTriples(statistic)
        stackedValues.forEach {
            // Stacked entry at x = day with the DeviceStatistic attached as data, which
            // onValueSelected needs in order to zoom in on a tapped bar.
            entries.add(BarEntry(it.second, floatArrayOf(it.third.first.toFloat(), it.third.second.toFloat(), it.third.third.toFloat()), it.first))
        }

        return BarDataSet(entries, "test").apply {
            // Inside apply, plain colors is the data set's own property, so the widget's palette
            // has to be reached through the qualified this.
            colors = if (singleRate) listOf(ThemeColorsRepository.primaryColorContext(context)) else this@DeviceStatisticGistogram.colors
            setDrawValues(false)
            isHighlightEnabled = true
            highLightAlpha = 1
        }
    }

    private fun createSingleDataSet(statistic: DeviceStatistic): BarDataSet {
        val colors = arrayListOf<Int>()
        val values = arrayListOf<BarEntry>()
        var emptyDay = true
        // emptyDay stays true when every value is zero or when there is no statModel or values to
        // check.
        statistic.statModel?.sortedValues?.forEach {
            if (it.value != 0.0) {
                emptyDay = false
            }
        }

        // Bars sit at x = index, with heights already rescaled to 0–100 by normalizeValues.
        normalizeValues(statistic.statModel?.sortedValues).forEachIndexed { i, it ->
            val y = it.value
            if (singleRate) {
                colors.add(ThemeColorsRepository.primaryColorContext(context))
            } else {
                when (it.tariff) {
                    // Inserting at i equals appending, because exactly one colour is added per
                    // iteration.
                    Tariff.MIN -> colors.add(i, ThemeColorsRepository.primaryColorContext(context))
                    Tariff.MAX -> colors.add(i, ContextCompat.getColor(ValsavoApplication.context, R.color.md_theme_light_error))
                    else -> colors.add(i, ContextCompat.getColor(ValsavoApplication.context, R.color.pie_color_orange))
                }
            }
            values.add(BarEntry(i.toFloat(), y.toFloat()))
        }
        if (emptyDay) {
            // Invisible full-height bar keeps the axis scaled for a day without consumption
            values.add(BarEntry(values.lastIndex.plus(1).toFloat(), 100f))
            colors.add(ContextCompat.getColor(context, android.R.color.transparent))
            barChart.xAxis.axisMaximum = 24f
        }
        return BarDataSet(values, "test").apply {
            this.colors = colors
            setDrawValues(false)
            // Hourly entries carry no DeviceStatistic, and daily is the finest mode, so taps here
            // never lead anywhere.
            isHighlightEnabled = false
        }
    }

    private fun createPerDayDataSet(statistic: List<DeviceStatistic>): BarDataSet {
        val values = arrayListOf<BarEntry>()
        val colors = arrayListOf<Int>()
        statistic.forEach {
            // Every day gets the same height of 3 and carries its statistic, so zero days still
            // show and can be tapped to zoom.
            values.add(BarEntry(it.day.toFloat(), 3f, it))
            colors.add(ThemeColorsRepository.primaryColorContext(context))
        }
        // Example: days 1..30 give lastX = 31, which also caps the x axis so the transparent bar
        // is the last slot. An empty list gives 0.
        val lastX = if (statistic.isNotEmpty()) statistic.last().day.inc().toFloat() else 0f
        maxVal = lastX
        // Invisible full-height bar after the last day keeps the axis scaled
        values.add(BarEntry(lastX, 100f))
        colors.add(ContextCompat.getColor(context, android.R.color.transparent))
        barChart.xAxis.axisMaximum = lastX
        return BarDataSet(values, "test").apply {
            this.colors = colors
            setDrawValues(false)
            isHighlightEnabled = true
            highLightAlpha = 1
        }
    }

    /**
     * Exactly one statistic selects the single-day view. Any other count, including zero, goes to
     * the stacked path.
     */
    private fun buildBarData(statistics: List<DeviceStatistic>): BarData = (if (statistics.size == 1) createSingleDataSet(statistics.first()) else createStackedDataSet(statistics)).run {
        arrayListOf<IBarDataSet>().apply {
            add(this@run)
        }.run {
            BarData(this)
        }
    }.apply {
        // A width below 1 leaves a gap between neighbouring bars.
        barWidth = 0.9f
    }

    private fun getWeekWindow(initIndex: Int): List<DeviceStatistic> =
        when {
            // Middle case: a centred seven-day window. Index 10 gives subList(7, 14), days 7..13.
            initIndex > 2 && initIndex <= relayStatisticData.lastIndex - 3 -> {
                relayStatisticData.subList(initIndex - 3, initIndex + 4)
            }
            // Start case, which is checked before the end case: offset cancels out to subList(0,
            // 7) when more than seven days exist; otherwise the whole list is returned.
            initIndex <= 2 -> {
                val offset = WEEK_DAY - initIndex
                if (relayStatisticData.size > WEEK_DAY) {
                    relayStatisticData.subList(initIndex - (WEEK_DAY - offset), initIndex + offset)
                } else {
                    relayStatisticData
                }
            }
            initIndex >= relayStatisticData.lastIndex - 2 -> {
                // Near the end the window is pinned to the last seven days, from size - 7 (or 0)
                // to size.
                val offset = relayStatisticData.size - initIndex
                relayStatisticData.subList((initIndex - (WEEK_DAY - offset)).coerceAtLeast(0), initIndex + offset)
            }
            else -> ArrayList()
        }

    /**
     * Scales each value to a percentage of the largest. Example with max 200: 50 becomes 25, 4
     * becomes 2 and is raised by 5 to 7, 0 becomes 3, and 200 becomes 100. If everything is zero,
     * each value equals max and becomes 3. A null input gives an empty list.
     */
    private fun normalizeValues(values: List<StatSingleValue>?): MutableList<StatSingleValue> {
        val evaluated = arrayListOf<StatSingleValue>()
        var max = 0.0
        values?.forEach {
            if (it.value > max) max = it.value
        }
        values?.forEachIndexed { i, it ->
            if (max == it.value) {
                if (max == 0.0) {
                    evaluated.add(i, StatSingleValue(it.tariff, 3.0))
                } else {
                    evaluated.add(i, StatSingleValue(it.tariff, 100.0))
                }
            } else {
                val normalized = (it.value * 100) / max
                if (normalized == 0.0) {
                    evaluated.add(i, StatSingleValue(it.tariff, 3.0))
                } else if (normalized < 3.0) {
                    evaluated.add(i, StatSingleValue(it.tariff, normalized + 5.0))
                } else {
                    evaluated.add(i, StatSingleValue(it.tariff, normalized))
                }
            }
        }
        return evaluated
    }

    /**
     * Returns one entry per day: the statistic, its x position (the day number) and the stack
     * heights for the Tariff.MIN, Tariff.OTHER and Tariff.MAX slots. Every day must have a
     * non-null statModel, or the !! throws.
     */
    private fun buildStackedTriples(values: List<DeviceStatistic>): List<Triple<DeviceStatistic, Float, Triple<Double, Double, Double>>> {
        var max = 0.0
        values.forEach {
            // max ends as the largest day total and drives the minimum segment height below.
            val daySum = it.statModel!!.sortedValues.sumOf { item -> item.value }
            if (daySum > max) {
                max = daySum
            }
        }
        val result: MutableList<Triple<DeviceStatistic, Float, Triple<Double, Double, Double>>> = arrayListOf()
        // Minimal visible segment height: 3% of the largest day total
        val EMPTY_BAR_HEIGHT = max * 0.03
        values.forEachIndexed { index, statModel ->
            val minSum = statModel.statModel!!.sortedValues.filter { it.tariff == Tariff.MIN }.sumOf { it.value }
            val maxSum = statModel.statModel!!.sortedValues.filter { it.tariff == Tariff.OTHER }.sumOf { it.value }
            val minRedSum = statModel.statModel!!.sortedValues.filter { it.tariff == Tariff.MAX }.sumOf { it.value }
            val statSum = statModel.statModel!!.sortedValues.sumOf { it.value }
            // A zero-total day still gets one visible segment in the first slot. It is 3% of the
            // largest total, or a fixed 3 when every day is zero.
            if (statSum == 0.0) {
                if (max == 0.0) {
                    result.add(index, Triple(statModel, statModel.day.toFloat(), Triple(3.0, 0.0, 0.0)))
                } else {
                    result.add(index, Triple(statModel, statModel.day.toFloat(), Triple(EMPTY_BAR_HEIGHT, 0.0, 0.0)))
                }
            } else {
                var min = minSum
                var mid = maxSum
                var maxRed = minRedSum
                // A nonzero segment under the threshold is lifted by adding the threshold. Example
                // with max 1000: the threshold is 30, so a segment of 10 becomes 40.
                if (min != 0.0 && min < EMPTY_BAR_HEIGHT) {
                    min += EMPTY_BAR_HEIGHT
                }
                if (mid != 0.0 && mid < EMPTY_BAR_HEIGHT) {
                    mid += EMPTY_BAR_HEIGHT
                }
                if (maxRed != 0.0 && maxRed < EMPTY_BAR_HEIGHT) {
                    maxRed += EMPTY_BAR_HEIGHT
                }
                result.add(index, Triple(statModel, statModel.day.toFloat(), Triple(min, mid, maxRed)))
            }
        }
        return result
    }

    /**
     * Scaling and double-tap zoom are disabled so the only zoom is tap-driven. Registering this
     * widget as the selection listener routes bar taps to onValueSelected.
     */
    override fun extraSettings() {
        super.extraSettings()
        barChart.apply {
            setFitBars(false)
            setDrawGridBackground(false)
            isHighlightPerDragEnabled = false
            isDoubleTapToZoomEnabled = false
            setExtraLeftOffset(0.46f)
            minimumHeight = this@DeviceStatisticGistogram.resources.getDimensionPixelOffset(R.dimen.spacing_xs)
            setTouchEnabled(true)
            setScaleEnabled(false)
            setOnChartValueSelectedListener(this@DeviceStatisticGistogram)
            setPinchZoom(false)
        }
    }

    /**
     * Rebuilt on each read from the current layer: the zoomed subset if one exists, otherwise the
     * full data.
     */
    override val data: BarData
        get() = buildBarData(if (secondaryStatisticData.isEmpty()) relayStatisticData else secondaryStatisticData)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        barChart.apply {
            // Built from the full relayStatisticData, not from secondaryStatisticData.
            data = buildBarData(relayStatisticData)
            xAxis.valueFormatter = lineChartXAxisValueFormatter
            refreshDrawableState()
            invalidate()
        }
    }

    /**
     * Last tapped entry. zoomOut from the daily view uses its statistic to decide which week to
     * return to.
     */
    private var selectedEntry: Entry? = null

    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Entries without a DeviceStatistic, such as the transparent placeholder bars, are
        // ignored.
        val statistic = e.data as? DeviceStatistic ?: return
        selectedEntry = e
        zoomIn(statistic)
    }

    private fun zoomIn(entry: DeviceStatistic) {
        if (mode == DAILY_MODE) return
        // This is -1 if the statistic is not in the full data.
        val targetPosition = relayStatisticData.indexOf(entry)
        try {
            // Monthly steps to weekly and weekly to daily. The mode callback fires before the
            // layer is rebuilt.
            mode = modes[modes.indexOf(mode) - 1]
            listener(mode)
            barChart.xAxis.resetAxisMaximum()
            when (mode) {
                // Daily shows only the tapped day, and weekly shows the seven-day window around
                // it.
                DAILY_MODE -> {
                    secondaryStatisticData.clear()
                    secondaryStatisticData.add(relayStatisticData[targetPosition])
                }
                WEEKLY_MODE -> {
                    secondaryStatisticData.clear()
                    secondaryStatisticData.addAll(getWeekWindow(targetPosition))
                }
                else -> {
                    secondaryStatisticData.clear()
                }
            }
            layerListener(
                if (secondaryStatisticData.isEmpty()) {
                    relayStatisticData
                } else {
                    secondaryStatisticData
                },
            )
            // justRefresh = true redraws the subset while keeping relayStatisticData as the full
            // source.
            updateData(if (secondaryStatisticData.isEmpty()) relayStatisticData else secondaryStatisticData, true)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    private fun zoomOut() {
        // Zooming out stops at the mode set through updateMode and at the coarsest mode.
        if (this.mode == initMode || this.mode == modes.last()) return
        val oldMode = mode
        mode = modes[modes.indexOf(mode) + 1]
        listener(mode)
        barChart.xAxis.resetAxisMaximum()
        val targetPosition =
            when (oldMode) {
                DAILY_MODE -> {
                    // Finds the tapped day's position in the full data; the hard cast requires the
                    // stored entry to carry a DeviceStatistic.
                    if (selectedEntry != null) {
                        relayStatisticData.indexOf(selectedEntry!!.data as DeviceStatistic)
                    } else {
                        0
                    }
                }
                WEEKLY_MODE -> {
                    0
                }
                else -> {
                    0
                }
            }
        when (oldMode) {
            DAILY_MODE -> {
                secondaryStatisticData.clear()
                // If weekly is the starting mode, the whole data set is restored; otherwise the
                // week around the previously tapped day is shown.
                if (initMode == mode) {
                    secondaryStatisticData.addAll(relayStatisticData)
                } else {
                    secondaryStatisticData.addAll(getWeekWindow(targetPosition))
                }
            }
            // Leaving weekly always returns to the full data set.
            WEEKLY_MODE -> {
                secondaryStatisticData.clear()
                secondaryStatisticData.addAll(relayStatisticData)
            }
            else -> {
                secondaryStatisticData.clear()
            }
        }
        layerListener(
            if (secondaryStatisticData.isEmpty()) {
                relayStatisticData
            } else {
                secondaryStatisticData
            },
        )
        updateData(if (secondaryStatisticData.isEmpty()) relayStatisticData else secondaryStatisticData, true)
    }

    fun scaleToPreviousLevel() {
        zoomOut()
    }

    /**
     * Only stores the values. updateData later re-derives mode from the list size, which overrides
     * what is stored here.
     */
    fun setMode(
        mode: String,
        singleRate: Boolean,
    ) {
        this.mode = mode
        this.singleRate = singleRate
    }

    override fun updateData(
        newRelayStatisticData: List<DeviceStatistic>,
        justRefresh: Boolean,
    ) {
        // false replaces the full data set. true only redraws the given list, which is how zoom
        // steps show a subset.
        if (!justRefresh) {
            relayStatisticData.clear()
            relayStatisticData.addAll(newRelayStatisticData)
        }
        // Too many bars hide the whole widget and skip building chart data.
        if (newRelayStatisticData.size > MAX_BAR_COUNT_DATA) {
            visibility = GONE
            barChart.visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        barChart.visibility = VISIBLE
        barChart.setFitBars(true)
        barChart.xAxis.resetAxisMaximum()
        barChart.data = buildBarData(newRelayStatisticData)
        // The size picks the mode and the x label count: 1 gives daily, 2..7 gives weekly, and
        // anything else, including 0, gives monthly.
        when (newRelayStatisticData.size) {
            1 -> {
                mode = DAILY_MODE
                COUNT_OF_X_VALUES_FOR_DAY_PERIOD
            }
            in 2..WEEK_DAY -> {
                mode = WEEKLY_MODE
                COUNT_OF_X_VALUES_FOR_WEEK_PERIOD
            }
            else -> {
                mode = MONTHLY_MODE
                if (newRelayStatisticData.isNotEmpty()) {
                    // minDay and maxDay come from the first and last entries, so the list is
                    // expected in ascending day order.
                    maxDay = newRelayStatisticData.last().day
                    minDay = newRelayStatisticData.first().day
                }

                COUNT_OF_X_VALUES_FOR_MONTH_PERIOD
            }
        }.also {
            barChart.notifyDataSetChanged()
            barChart.xAxis.setLabelCount(
                it,
                false,
            )
            barChart.xAxis.valueFormatter = lineChartXAxisValueFormatter
            barChart.invalidate()
        }
    }

    fun updateMode(mode: String) {
        // Sets the floor that zoomOut will not go past.
        this.initMode = mode
        this.invalidate()
    }

    /**
     * Gets the newly shown layer after each zoom step. It must be set through setListener first,
     * or Kotlin throws on access.
     */
    private lateinit var layerListener: (List<DeviceStatistic>) -> Unit

    fun setListener(
        listener: (String) -> Unit,
        layerListener: (layer: List<DeviceStatistic>) -> Unit,
    ) {
        this.listener = listener
        this.layerListener = layerListener
    }

    /**
     * Gets the new mode string on each zoom step, before the chart data is rebuilt.
     */
    private lateinit var listener: (String) -> Unit
}
