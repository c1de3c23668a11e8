/*
 * Declares the screen operations a statistics presenter calls: switching between the loading,
 * error, empty and content states, opening the period picker, and filling the pie chart, the
 * totals and the per-device list.
 */
package com.valsavo.client.modules.main_screens.statistics

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.statistics.StatisticDeviceItem
import com.valsavo.client.ui.view.charting.data.PieData
import com.valsavo.client.ui.view.charting.highlight.Highlight

interface StatisticsView: MvpView {
    fun showLoading(show: Boolean)
    fun showError(errorTitle: String)
    fun showErrorPlaceholder(show: Boolean)
    fun showEmptyPlaceholder(show: Boolean)
    fun showPeriodPickerDialog(currentPeriod: Int)
    fun setPeriodText(title: String?)
    fun showStatistic(show: Boolean)
    /**
     * isSingleRateElectro defaults to false, so callers pass it only for the single-rate
     * electricity case.
     */
    fun updateHeaderChart(chartData: PieData, isSingleRateElectro: Boolean = false)
    fun setConsumption(consumption: Double)
    fun setCost(cost: Double)
    fun setStatisticList(
        statisticsList: List<StatisticDeviceItem>,
        placeholder: String,
        noDataForPeriodPlaceholder: String,
    )
    fun setPiePercent(percent: Int, percentColor: Int, highlight: Highlight)
    fun showFirstOpenDialog()
}
