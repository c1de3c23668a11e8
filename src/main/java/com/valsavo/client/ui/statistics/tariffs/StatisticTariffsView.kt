/*
 * Declares what a tariff statistics screen must offer: show a possibly null tariff list or an
 * error, and open time-range, period and price dialogs.
 */
package com.valsavo.client.ui.statistics.tariffs

import com.valsavo.client.base.IView
import com.valsavo.client.model.entity.StatisticTariff

interface StatisticTariffsView : IView {
    fun showData(tariffList: List<StatisticTariff>?, custom: Boolean)
    fun showError(errorTitle: Int)
    fun showTimeRangesDialog(typePosition: Int)
    fun openPeriodPicker(hours: Int, minutes: Int, position: Int)
    fun openPriceDialog(price: Double, position: Int)
}
