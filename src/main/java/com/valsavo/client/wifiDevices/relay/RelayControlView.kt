/*
 * Lists the calls RelayControlPresenter makes on the relay screen. They cover its name, colors,
 * power and watt readout, statistics chart and total, loading state, period and info dialogs, and
 * the network-error message.
 */
package com.valsavo.client.wifiDevices.relay

import com.valsavo.client.model.entity.DeviceStatistic
import com.valsavo.client.ui.control.BaseControlView

interface RelayControlView : BaseControlView {
    fun setName(name: String)
    fun setColors(colorsMap: Map<String, Int?>)
    fun updateStatisticData(newRelayStatisticData: List<DeviceStatistic>)
    fun setRelayStatisticPeriodDate(period: String)
    fun showChooseStatisticPeriodDialog(choosedNumber: Int)

    fun updateImg(imgRes : Int)
    fun setPower(isOn: Boolean)
    fun setVoltage(voltage: Float)
    fun setStatisticLoading(isLoading: Boolean)
    fun updateStatisticAmount(amount: Double)
    fun showSecondChannelInfoDialog(firstChannelRelayName: String, secondChannelRelayName: String)
    fun showDialogToSelectCustomStatisticPeriod()
    fun showNetworkError()
}
