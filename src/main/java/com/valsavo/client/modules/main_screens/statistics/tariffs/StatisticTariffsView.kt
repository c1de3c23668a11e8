/*
 * Callbacks that drive the tariff statistics screen: they show errors, open the range, period and
 * price pickers for a row, and display tariffs with their custom flag.
 */
package com.valsavo.client.modules.main_screens.statistics.tariffs

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.database.entities.StatisticTariff

interface StatisticTariffsView : MvpView {

    fun showError(errorTitle: Int)

    fun showTimeRangesDialog(typePosition: Int)

    fun openPeriodPicker(hours: Int, minutes: Int, position: Int)

    fun openPriceDialog(price: Double, position: Int)

    fun showData(tariffList: List<StatisticTariff>, custom: Boolean)

}
