/*
 * Draws device statistics as a bar chart that the user can drill into and back out of across three
 * levels: daily, weekly and monthly. updateData stores the full list in relayStatisticData and
 * hides the chart when the list has more than MAX_BAR_COUNT_DATA items. Otherwise it picks the
 * level from the list size and builds the bars through getDataSet. A one-day list becomes one bar
 * per value of that day, scaled to percent, while longer lists become stacked bars per day split
 * by tariff. A tap on a day bar moves one level down and scaleToPreviousLevel moves one level up;
 * both fill secondaryStatisticData with the slice to show, report the new mode and slice through
 * the two callbacks, and redraw with justRefresh so the full list stays intact.
 */
package com.valsavo.client.widgets.charts

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.entity.statistic.StatSingleValue
import com.valsavo.client.entity.statistic.Tariff
import com.valsavo.client.model.entity.DeviceStatistic

class DeviceStatisticGistogram : BaseChartWidget, OnChartValueSelectedListener {
    /**
     * The order in modes is the drill path: going down takes the previous entry and going back up
     * takes the next, so daily is the floor and monthly the ceiling.
     */
    companion object {
        private const val DAILY_MODE = "daily"
        private const val WEEKLY_MODE = "weekly"
        private const val MONTHLY_MODE = "monthly"
        private var WEEK_DAY = 7
        private val modes = arrayListOf(DAILY_MODE, WEEKLY_MODE, MONTHLY_MODE)
    }

    /**
     * Set on each tap that carries a DeviceStatistic; showPreviousLevelChart reads its data to
     * find the tapped day in relayStatisticData when stepping back up from a single day.
     */
    private var lastTappedEntry: Entry? = null

    /**
     * Both are lateinit and assigned only in setListener; after every level change listener gets
     * the new mode and layerListener the list being shown.
     */
    private lateinit var listener: (String) -> Unit
    private lateinit var layerListener: (List<DeviceStatistic>) -> Unit

    /**
     * When true every bar and stack segment is blue; when false colours follow the tariff.
     */
    private var isSingleRate = true

    /**
     * The order blue, orange, red matches the min, other, max order of the stack values built in
     * generateDataSetForMultipleDays, so each segment gets its tariff colour.
     */
    val colors = mutableListOf(
        ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_blue),
        ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_orange),
        ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_red)
    )

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        init()
    }

    /**
     * Registering this widget as the value-selected listener is what routes bar taps into
     * onValueSelected and the drill-down; zoom, pinch and drag highlighting are switched off.
     */
    override fun extraSettings() {
        super.extraSettings()
        barChart.apply {
            setFitBars(false)
            setDrawGridBackground(false)
            setHighlightPerDragEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setExtraLeftOffset(0.46F)
            minimumHeight = resources.getDimensionPixelOffset(R.dimen.min_height_bars)
            isTouchEnabled = true
            setScaleEnabled(false)
            setOnChartValueSelectedListener(this@DeviceStatisticGistogram)
            setPinchZoom(false)
        }
    }

    /**
     * Returns the current slice when a level change has filled secondaryStatisticData, and the
     * full stored list otherwise.
     */
    override fun getData(): BarData =
        if (secondaryStatisticData.isNotEmpty()) getDataSet(secondaryStatisticData) else getDataSet(relayStatisticData)

    fun scaleToPreviousLevel() {
        showPreviousLevelChart()
    }

    /**
     * initMode is the level at which showPreviousLevelChart stops stepping back up.
     */
    fun updateMode(mode: String) {
        initMode = mode
        invalidate()
    }

    /**
     * Only stores the values; nothing is rebuilt until the next updateData or attach.
     */
    fun setMode(mode: String, singleRate: Boolean) {
        this.mode = mode
        this.isSingleRate = singleRate
    }

    /**
     * With justRefresh false the new list replaces relayStatisticData; level changes pass true so
     * the full list survives while a slice is drawn.
     */
    override fun updateData(newRelayStatisticData: List<DeviceStatistic>, justRefresh: Boolean) {
        if (!justRefresh) {
            relayStatisticData.clear()
            relayStatisticData.addAll(newRelayStatisticData)
        }
        var countVal: Int
        if (newRelayStatisticData.size > MAX_BAR_COUNT_DATA) {
            visibility = GONE
            barChart.visibility = GONE
        } else {
            visibility = VISIBLE
            barChart.visibility = VISIBLE
            barChart.let { it ->
                it.setFitBars(true)
                // Clearing a maximum left by an earlier all-zero chart has to happen before
                // getDataSet, because that call may set a new maximum for the data drawn now.
                it.xAxis.resetAxisMaximum()
                it.data = getDataSet(newRelayStatisticData)
                // The level follows the list size and overrides any mode set before: one item is
                // daily, two to seven weekly, and anything else, including an empty list, monthly.
                // A 30-day list, for example, sets monthly mode with minDay and maxDay taken from
                // its first and last items.
                countVal = when (newRelayStatisticData.size) {
                    1 -> {
                        mode = DAILY_MODE
                        COUNT_OF_X_VALUES_FOR_DAY_PERIOD
                    }
                    in 2..7 -> {
                        mode = WEEKLY_MODE
                        COUNT_OF_X_VALUES_FOR_WEEK_PERIOD
                    }
                    else -> {
                        mode = MONTHLY_MODE
                        if (newRelayStatisticData.isNotEmpty()) {
                            maxDay = newRelayStatisticData.last().day
                            minDay = newRelayStatisticData.first().day
                        }
                        COUNT_OF_X_VALUES_FOR_MONTH_PERIOD
                    }
                }
                it.notifyDataSetChanged()
                // With force false the chart may place labels near this count rather than exactly
                // at it.
                it.xAxis.setLabelCount(countVal, false)
                it.xAxis.valueFormatter = valueFormatter
                it.invalidate()
            }
        }
    }

    /**
     * A single item is drawn as one bar per value within that day, and any other size as one
     * stacked bar per day; barWidth is in x-axis units.
     */
    private fun getDataSet(statistics: List<DeviceStatistic>): BarData {
        val set1 = if (statistics.size == 1) {
            generateDataSetForSingleDay(statistics.first())
        } else {
            generateDataSetForMultipleDays(statistics)
        }
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)

        return BarData(dataSets).apply {
            barWidth = 0.9F
        }
    }

    private fun generateDataSetForSingleDay(statistic: DeviceStatistic): BarDataSet {
        val colorList: ArrayList<Int> = arrayListOf()
        val values: ArrayList<BarEntry> = arrayListOf()

        // isEmpty stays true when every value is zero, and also when statModel or its sortedValues
        // is null.
        var isEmpty = true
        statistic.statModel?.sortedValues?.forEach {
            if (it.value != 0.0) isEmpty = false
        }

        // colorList.add(index, ...) appends, because exactly one colour is added per value, so
        // index equals the list size at that point.
        recomputeValues(statistic.statModel?.sortedValues).forEachIndexed { index, statistic ->
            val y = statistic.value
            if (isSingleRate) colorList.add(ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_blue))
            else {
                when (statistic.tariff) {
                    Tariff.MAX -> colorList.add(index, ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_red))
                    Tariff.MIN -> colorList.add(index, ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_blue))
                    else -> colorList.add(index, ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_orange))
                }
            }
            // These entries carry no data object, so a tap on them never reaches
            // showNextLevelChart.
            values.add(BarEntry(index.toFloat(), y.toFloat()))
        }
        // With no values at all the transparent bar lands at x 0, since lastIndex of an empty list
        // is -1; with all-zero values recomputeValues turns each into 3, so they show as short
        // stubs against this bar of height 100.
        if (isEmpty) {
            // Invisible full-height bar keeps the axis scale when all values are zero
            values.add(BarEntry((values.lastIndex + 1).toFloat(), 100F))
            colorList.add(ContextCompat.getColor(context, R.color.transparent))
            barChart.xAxis.apply {
                axisMaximum = 24f
            }
        }

        return BarDataSet(values, "test").apply {
            setColors(colorList)
            setDrawValues(false)
            isHighlightEnabled = false

        }
    }

    private fun generateDataSetForMultipleDays(statistic: List<DeviceStatistic>): BarDataSet {
        val values: ArrayList<BarEntry> = arrayListOf()

        var isEmpty = true
        // Emptiness is judged on each day's values list, while the bar heights below come from
        // statModel.sortedValues.
        statistic.forEach { if (it.values.sum() != 0.0) isEmpty = false }
        // A non-empty, all-zero list is drawn as placeholder bars instead; an empty list falls
        // through and yields a set with no entries.
        if (isEmpty && statistic.isNotEmpty()) {
            return generateEmptyWeek(statistic)
        } else {
            barChart.axisLeft.axisMinimum = 0F
        }

        // Each triple becomes a stacked bar at x = day with segments min, other, max, and the
        // DeviceStatistic as entry data so a tap can drill into that day.
        recomputeValuesForMultiple(statistic).forEach {
            values.add(
                BarEntry(
                    it.second,
                    floatArrayOf(it.third.first.toFloat(), it.third.second.toFloat(), it.third.third.toFloat()),
                    it.first
                )
            )
        }
        val set1: BarDataSet

        set1 = BarDataSet(values, "test").apply {
            // The chart repeats a one-colour list across every stack segment, so single-rate bars
            // are uniformly blue.
            colors =
                if (isSingleRate)
                    listOf(ContextCompat.getColor(context, R.color.pie_color_blue))
                else
                    this@DeviceStatisticGistogram.colors
            setDrawValues(false)
            // Highlighting is on so a tap on these bars can select an entry and reach
            // onValueSelected.
            isHighlightEnabled = true
            highLightAlpha = 1
        }
        return set1
    }

    /**
     * Every day gets a short blue bar of height 3 that still carries its DeviceStatistic, so an
     * all-zero period can be tapped through to a single day.
     */
    private fun generateEmptyWeek(statistic: List<DeviceStatistic>): BarDataSet {
        val values: ArrayList<BarEntry> = arrayListOf()
        val colorList: ArrayList<Int> = arrayListOf()

        statistic.forEach {
            values.add(BarEntry(it.day.toFloat(), 3F, it))
            colorList.add(ContextCompat.getColor(context, R.color.pie_color_blue))
        }
        // The transparent bar of height 100 at one past the last day keeps the short bars low, and
        // its x is stored in maxVal and used as the axis maximum; for days 1 to 7 it sits at x 8.
        val maxVal = if (statistic.isNotEmpty()) (statistic.last().day + 1).toFloat() else 0F
        this.maxVal = maxVal
        values.add(BarEntry(maxVal, 100F))
        colorList.add(ContextCompat.getColor(context, R.color.transparent))
        barChart.xAxis.apply {
            axisMaximum = maxVal
        }
        return BarDataSet(values, "test").apply {
            colors = colorList
            setDrawValues(false)
            isHighlightEnabled = true
            highLightAlpha = 1
        }
    }

    /**
     * Entries without a DeviceStatistic, such as single-day bars and transparent filler bars, are
     * ignored.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        val statistic = e.data as? DeviceStatistic ?: return
        lastTappedEntry = e
        showNextLevelChart(statistic)
    }

    override fun onNothingSelected() {

    }

    /**
     * Steps one level finer: from monthly it shows the week around the tapped day, and from weekly
     * just that day. The index is looked up in relayStatisticData, so it refers to the full list
     * even when a slice is on screen.
     */
    private fun showNextLevelChart(entry: DeviceStatistic) {
        if (mode == DAILY_MODE) return
        val index = relayStatisticData.indexOf(entry)
        mode = modes[modes.indexOf(mode) - 1]
        listener(mode)
        barChart.xAxis.resetAxisMaximum()
        when (mode) {
            DAILY_MODE -> {
                secondaryStatisticData.let {
                    it.clear()
                    it.add(relayStatisticData[index])
                }
            }
            WEEKLY_MODE -> {
                secondaryStatisticData.let {
                    it.clear()
                    it.addAll(getFromToSublist(index))
                }
            }
            else -> {
                secondaryStatisticData.let {
                    it.clear()
                }
            }
        }
        // updateData then sets mode again from the slice size, so a seven-day window stays weekly
        // and a single day stays daily.
        layerListener(if (secondaryStatisticData.isNotEmpty()) secondaryStatisticData else relayStatisticData)

        updateData(if (secondaryStatisticData.isNotEmpty()) secondaryStatisticData else relayStatisticData, justRefresh = true)
    }

    /**
     * Must be called before any tap or scaleToPreviousLevel, since both paths invoke the callbacks
     * directly.
     */
    fun setListener(listener: (String) -> Unit, layerListener: (List<DeviceStatistic>) -> Unit) {
        this.listener = listener
        this.layerListener = layerListener
    }

    // Picks a week-long window of days around the given index
    private fun getFromToSublist(initIndex: Int): List<DeviceStatistic> {
        return when {
            // Away from both ends the window is three days either side: index 10 in a 30-day list
            // gives items 7 to 13.
            initIndex > 2 && initIndex <= relayStatisticData.lastIndex - 3 -> {
                relayStatisticData.subList(initIndex - 3, initIndex + 4)
            }
            // Near the start diffIndex is 7 minus the index and dffSize equals the index, so the
            // range becomes 0 until 7: index 1 gives diffIndex 6, dffSize 1 and subList(0, 7). A
            // list of seven or fewer is returned whole.
            initIndex <= 2 -> {
                val diffIndex = WEEK_DAY - initIndex
                val dffSize = WEEK_DAY - diffIndex
                if (relayStatisticData.size > 7) {
                    relayStatisticData.subList(initIndex - dffSize, initIndex + diffIndex)
                } else {
                    relayStatisticData
                }
            }
            // Near the end the range becomes size minus 7 until size: size 30 and index 28 give
            // diffIndex 2, dffSize 5 and subList(23, 30).
            initIndex >= relayStatisticData.lastIndex - 2 -> {
                val diffIndex = relayStatisticData.size - initIndex
                val dffSize = WEEK_DAY - diffIndex
                relayStatisticData.subList(initIndex - dffSize, initIndex + diffIndex)
            }
            else -> {
                arrayListOf()
            }
        }
    }

    /**
     * Steps one level coarser and does nothing once the level set by updateMode, or monthly, is
     * reached. Leaving daily shows the week window around the last tapped day, or the full list
     * when weekly is the starting level; leaving weekly shows the full list.
     */
    private fun showPreviousLevelChart() {
        if (mode == initMode || mode == modes.last()) return
        val oldMode = mode
        mode = modes[modes.indexOf(mode) + 1]
        listener(mode)
        barChart.xAxis.resetAxisMaximum()
        when (oldMode) {
            DAILY_MODE -> {
                // Falls back to index 0 when nothing was tapped; an index of -1 from indexOf also
                // lands in the near-start case of getFromToSublist and gives the first seven days.
                val index = lastTappedEntry?.let {
                    relayStatisticData.indexOf(it.data as DeviceStatistic)
                } ?: 0
                secondaryStatisticData.clear()
                if (initMode == mode) {
                    secondaryStatisticData.addAll(relayStatisticData)
                } else {
                    secondaryStatisticData.addAll(getFromToSublist(index))
                }
            }
            WEEKLY_MODE -> {
                secondaryStatisticData.let {
                    it.clear()
                    it.addAll(relayStatisticData)
                }
            }
            else -> {
                secondaryStatisticData.let {
                    it.clear()
                }
            }
        }
        layerListener(if (secondaryStatisticData.isNotEmpty()) secondaryStatisticData else relayStatisticData)

        updateData(if (secondaryStatisticData.isNotEmpty()) secondaryStatisticData else relayStatisticData, justRefresh = true)
    }

    /**
     * Rebuilds from relayStatisticData, not from any slice, so reattaching shows the full stored
     * list.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        barChart.apply {
            data = getDataSet(relayStatisticData)
            xAxis.valueFormatter = valueFormatter
            refreshDrawableState()
            invalidate()
        }
    }

    // Scales values to percent of the maximum, keeping tiny and zero values visible
    private fun recomputeValues(values: List<StatSingleValue>?): List<StatSingleValue> {
        val result: ArrayList<StatSingleValue> = arrayListOf()
        // maxValue starts at 0.0, so it stays 0 when every value is zero or negative.
        var maxValue = 0.0
        values?.forEach {
            if (it.value > maxValue) {
                maxValue = it.value
            }
        }
        val maxValue2 = maxValue
        values?.forEachIndexed { index, statModel ->
            when {
                // For a maximum of 200: 200 gives 100, 50 gives 25, 4 is 2 percent and becomes 7,
                // 6 is exactly 3 percent and stays 3, and 0 becomes 3. When the maximum itself is
                // 0, every zero value becomes 3.
                maxValue2 == statModel.value -> {
                    if (maxValue2 == 0.0) {
                        result.add(index, StatSingleValue(statModel.tariff, 3.0))
                    } else {
                        result.add(index, StatSingleValue(statModel.tariff, 100.0))
                    }
                }
                statModel.value * 100 / maxValue2 == 0.0 -> {
                    result.add(index, StatSingleValue(statModel.tariff, 3.0))
                }
                statModel.value * 100 / maxValue2 < 3 -> {
                    result.add(index, StatSingleValue(statModel.tariff, statModel.value * 100 / maxValue2 + 5))
                }
                else -> {
                    result.add(index, StatSingleValue(statModel.tariff, statModel.value * 100 / maxValue2))
                }
            }
        }
        return result
    }

    // Splits each day into min/other/max tariff sums, lifting small non-zero parts by 3% of the largest day
    private fun recomputeValuesForMultiple(values: List<DeviceStatistic>): List<Triple<DeviceStatistic, Float, Triple<Double, Double, Double>>> {
        // Every day must have a non-null statModel, or the !! throws; maxValue is the largest
        // daily total.
        var maxValue = 0.0
        values.forEach { stat ->
            stat.statModel!!.let {
                val sum = it.sortedValues.map { it.value }.sum()
                if (sum > maxValue) {
                    maxValue = sum
                }
            }
        }
        // If the largest day totals 1000, offsetTo is 30, and a day with min 10, other 0 and max
        // 500 becomes (40, 0, 500); zero parts stay at zero.
        val offsetTo = 0.03 * maxValue
        val list: ArrayList<Triple<DeviceStatistic, Float, Triple<Double, Double, Double>>> = arrayListOf()
        // Each result is (statistic, day as x, (min, other, max)), added in input order, so the
        // stack order matches the colour order.
        values.forEachIndexed { index, statisctic ->
            var minValue = statisctic.statModel!!.sortedValues.filter { it.tariff == Tariff.MIN }.map { it.value }.sum()
            var otherValue = statisctic.statModel!!.sortedValues.filter { it.tariff == Tariff.OTHER }.map { it.value }.sum()
            var maxV = statisctic.statModel!!.sortedValues.filter { it.tariff == Tariff.MAX }.map { it.value }.sum()
            val sum = statisctic.statModel!!.sortedValues.map { it.value }.sum()

            if (sum != 0.0) {
                if (minValue != 0.0 && minValue < offsetTo) minValue += offsetTo
                if (otherValue != 0.0 && otherValue < offsetTo) otherValue += offsetTo
                if (maxV != 0.0 && maxV < offsetTo) maxV += offsetTo
                list.add(index, Triple(statisctic, statisctic.day.toFloat(), Triple(minValue, otherValue, maxV)))
            } else {
                // A day totalling zero still gets a stub in its min segment: offsetTo when some
                // other day has data, or 3 when every day is zero.
                if (maxValue == 0.0) {
                    list.add(index, Triple(statisctic, statisctic.day.toFloat(), Triple(3.0, 0.0, 0.0)))
                } else {
                    list.add(index, Triple(statisctic, statisctic.day.toFloat(), Triple(offsetTo, 0.0, 0.0)))
                }
            }
        }
        return list
    }
}
