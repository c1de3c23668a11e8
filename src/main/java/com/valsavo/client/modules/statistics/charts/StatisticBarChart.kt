/*
 * Draws device statistics as bars: a single entry shows its values side by side, and several
 * entries show one summed bar per day. Each constructor runs init() after the superclass and
 * barColor are set up. The data property rebuilds the bar set from relayStatisticData every time
 * it is read. updateData also sets minDay and maxDay so that long ranges label only their first
 * and last day, and updateColors redraws through the same path using the stored list.
 */
package com.valsavo.client.modules.statistics.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.valsavo.client.modules.statistics.DeviceStatistic
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.charting.data.BarData
import com.valsavo.client.ui.view.charting.data.BarDataSet
import com.valsavo.client.ui.view.charting.data.BarEntry

class StatisticBarChart : BaseChartWidget {
    /**
     * Initialized before the constructor bodies call init(), so the very first bar set already
     * uses the theme's primary colour.
     */
    private var barColor: Int = ThemeColorsRepository.primaryColorContext(context)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        init()
    }

    /**
     * Passes the stored list with justRefresh set, so the list is not cleared before it is read
     * back.
     */
    private fun refreshData() {
        updateData(relayStatisticData, true)
    }

    private fun getDataSet(): BarData {
        val values = arrayListOf<BarEntry>()
        // Set when any value of any entry is exactly zero; then every bar is raised by the offset,
        // not only the zero ones.
        var isZeroValuePresent = false
        // Starts at 0, so negative values never raise it.
        var maxElement = 0.0
        var maxTotal = 0.0
        relayStatisticData.forEach { data ->
            var total = 0.0
            data.values.forEach { value ->
                if (value.toDouble() == 0.0) {
                    isZeroValuePresent = true
                }
                if (value > maxElement) maxElement = value.toDouble()
                // only positive values are summed
                if (value > 0) {
                    total += value
                }
            }

            if (total > maxTotal) maxTotal = total
        }

        // when any value is zero, each bar is raised by an additional value;
        // for a single day it is 1/40 of the maximum element
        val additionalZeroValue = maxElement / 40.0

        // for several days it is 1/40 of the largest day total, at least 1,
        // or 0 when all totals are zero
        val additionalMaxValue = if (maxTotal != 0.0) {
            maxOf(
                1.0,
                (maxTotal / 40.0),
            )
        } else {
            0.0
        }

        // With a single entry, the value at position i becomes bar i. Values 0, 8, 4 give
        // maxElement 8, an offset of 0.2 and bars 0.2, 8.2, 4.2.
        if (relayStatisticData.size == 1) {
            relayStatisticData[0].values.forEachIndexed { index, data ->
                if (isZeroValuePresent) {
                    values.add(
                        BarEntry(
                            index.toFloat(),
                            (data.toDouble() + additionalZeroValue).toFloat(),
                        ),
                    )
                } else {
                    values.add(BarEntry(index.toFloat(), data.toFloat()))
                }
            }
        } else {
            // With several entries, each becomes one bar at x = day holding its positive sum.
            // Totals 80 and 0 give an offset of max(1, 2) = 2 and bars 82 and 2, and the day
            // numbers feed the formatter's date labels.
            relayStatisticData.forEach { data ->
                var total = 0.0
                data.values.forEach { value ->
                    // only positive values are summed
                    if (value > 0.0) {
                        total += value
                    }
                }
                if (isZeroValuePresent) {
                    total += additionalMaxValue
                }
                values.add(BarEntry(data.day.toFloat(), total.toFloat()))
            }
        }

        // The dataset label is never displayed, because the base setup disables the legend.
        return BarData(
            BarDataSet(values, "test").apply {
                color = barColor
                setDrawValues(false)

                isHighlightEnabled = false
            },
        )
    }

    override fun extraSettings() {
        super.extraSettings()
        barChart.setFitBars(true)
    }

    override val data: BarData
        get() = getDataSet()

    fun updateColors(color: Int) {
        barColor = color
        refreshData()
    }

    /**
     * Unlike the base version, this one clears minDay and maxDay on each visible update and never
     * forces the exact label count.
     */
    override fun updateData(newRelayStatisticData: List<DeviceStatistic>, justRefresh: Boolean) {
        if (!justRefresh) {
            relayStatisticData.clear()
            relayStatisticData.addAll(newRelayStatisticData)
        }

        if (newRelayStatisticData.size > MAX_BAR_COUNT_DATA) {
            visibility = View.GONE
            barChart.visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            barChart.visibility = View.VISIBLE

            barChart.apply {
                setData(this@StatisticBarChart.data)
                minDay = 0
                maxDay = 0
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
                // Only ranges of more than seven entries set both ends, taking the day of the
                // first and of the last entry, and the formatter then labels only those two days.
                // A day number of 0 at either end counts as unset.
                if (newRelayStatisticData.size > 7) {
                    maxDay = newRelayStatisticData.last().day
                    minDay = newRelayStatisticData.first().day
                }
                xAxis.setLabelCount(
                    barCount,
                    false,
                )
                notifyDataSetChanged()
                invalidate()
            }
        }
    }
}
