/*
 * Draws device statistics as single-colour bars. With one statistic, each value gets its own bar;
 * otherwise each statistic gets one bar holding its sum of positive values. Kotlin runs the color
 * initializer before the constructor bodies call init, so the first getData call already has a
 * colour. This updateData also records the first and last day numbers, which the base formatter
 * uses to label only those two days. updateColors stores a new colour and rebuilds the bars from
 * the stored statistics.
 */
package com.valsavo.client.widgets.charts

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.valsavo.client.R
import com.valsavo.client.model.entity.DeviceStatistic

class StatisticBarChart : BaseChartWidget {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    override fun extraSettings() {
        super.extraSettings()
        // Fits the x range to the bars so that the outer bars are shown whole.
        barChart.setFitBars(true)
    }

    private var color = ContextCompat.getColor(context, R.color.device_active)

    override fun getData(): BarData {
        return getDataSet()
    }

    private fun refreshData() {
        updateData(relayStatisticData, true)
    }

    private fun getDataSet(): BarData {
        val entries = mutableListOf<BarEntry>()
        // The first pass finds the largest single value, the largest per-statistic sum of positive
        // values, and whether any value is exactly 0. Both maxima start at 0, so negative values
        // never raise them.
        var maxValOfRelay = 0.0
        var maxSumOfDay = 0.0
        var haveZeros = false

        for (statistic in relayStatisticData) {
            var sumOfDay = 0.0
            for (value in statistic.values) {
                when {
                    value == 0.0 -> haveZeros = true
                }
                maxValOfRelay = when {
                    value > maxValOfRelay -> {
                        value
                    }
                    else -> maxValOfRelay
                }
                when {
                    value > 0 -> {
                        sumOfDay += value
                    }
                }
            }

            maxSumOfDay = when {
                sumOfDay > maxSumOfDay -> sumOfDay
                else -> maxSumOfDay
            }
        }

        // If any value is zero, all bars are raised by a small offset
        val correction = (maxValOfRelay / 40F)
        val groupCorrection = when (maxSumOfDay) {
            0.0 -> 0.0
            else -> Math.max(1.0, maxSumOfDay / 40F)
        }

        when {
            // With one statistic, each value becomes a bar at x = its index 0, 1, 2 and so on. The
            // formatter prints these as hour numbers while they stay below 25.
            relayStatisticData.size == 1 -> {
                for (i in 0 until relayStatisticData[0].values.size) {
                    var value = relayStatisticData[0].values[i]
                    if (haveZeros) {
                        value += correction
                    }
                    entries.add(BarEntry(i.toFloat(), value.toFloat()))
                }
            }
            else -> {
                // With more statistics, each one becomes a single bar at x = its day number.
                // Negative values are left out of its sum.
                for (statistic in relayStatisticData) {
                    var valueSummary = 0.0
                    for (value in statistic.values) {
                        when {
                            value > 0 -> {
                                valueSummary += value
                            }
                        }
                    }
                    when {
                        haveZeros -> {
                            valueSummary += groupCorrection
                        }
                    }

                    entries.add(BarEntry(statistic.day.toFloat(), valueSummary.toFloat()))
                }
            }
        }

        // The colour is read only here, so a new colour appears only after the data is rebuilt.
        val set = BarDataSet(entries, "test").apply {
            color = this@StatisticBarChart.color
            setDrawValues(false)
            isHighlightEnabled = false
        }
        return BarData(set)
    }

    override fun updateData(newRelayStatisticData: List<DeviceStatistic>, justRefresh: Boolean) {
        if (!justRefresh) relayStatisticData.apply {
            clear()
            addAll(newRelayStatisticData)
        }

        if (newRelayStatisticData.size > MAX_BAR_COUNT_DATA) {
            visibility = GONE
            barChart.visibility = GONE
            return
        }
        visibility = VISIBLE
        barChart.visibility = VISIBLE
        barChart.data = getData()

        // The bounds are reset on every shown update, so they stay 0 unless there are more than 7
        // entries.
        minDay = 0L
        maxDay = 0L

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


        // With 8 to 30 entries, the days of the first and last entries become the only labelled
        // days. For example, days 100 to 129 leave just those two labelled.
        if (newRelayStatisticData.size > 7) {
            newRelayStatisticData.apply {
                maxDay = last().day.toLong()
                minDay = first().day.toLong()
            }
        }

        // Unlike in the base class, the label count is never forced here.
        barChart.xAxis.setLabelCount(countOfXValues, false)
        barChart.notifyDataSetChanged()
        barChart.invalidate()
    }

    /**
     * Rebuilds through updateData with justRefresh set to true, so the stored statistics are
     * reused rather than cleared.
     */
    fun updateColors(color: Int) {
        this.color = color
        refreshData()
    }
}
