/*
 * Defines what a statistics screen must offer its presenter. This covers switching between
 * statistic, empty and error states, setting cost, consumption, period text and the per-device
 * list, and driving the pie chart and period picker. As a DatePickerDialog.OnDateSetListener, the
 * implementor also receives the chosen date ranges.
 */
package com.valsavo.client.ui.statistics

import com.borax12.materialdaterangepicker.date.DatePickerDialog
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.valsavo.client.base.BaseView
import com.valsavo.client.model.entity.StatisticDeviceItem

interface StatisticsView : BaseView, DatePickerDialog.OnDateSetListener {

    fun showStatistic(show: Boolean)

    fun showEmptyPlaceholder(show: Boolean)

    fun showErrorPlaceholder(show: Boolean)

    fun showFirstOpenDialog()

    fun setCost(cost: Double)

    fun setConsumption(consumption: Double)

    fun setPeriodText(text: String?)

    fun setStatisticList(list: List<StatisticDeviceItem>?, mode: String?, rate: String?)

    /**
     * isSingleRate defaults to false, so callers may pass only the chart data.
     */
    fun updateHeaderChart(data: PieData?, isSingleRate: Boolean = false)

    fun showPeriodPickerDialog(period: Int)

    fun setPiePercent(
        percent: Int, color: Int,
            highlight: Highlight?
    )


}
