/*
 * Contract a breezer screen implements so its presenter can push power, heater, mode, fan,
 * temperature, connection and error state into it, and open a mode dialog given the current mode.
 */
package com.valsavo.client.ui.wifi_breezer

import com.valsavo.client.base.IView

interface IBreezerView : IView {
    fun showPower(on: Boolean, online: Boolean, fanSpeed: Int)
    fun showHeater(heaterState: Int)
    fun showDeviceName(name: String)
    fun showSeekCircleAndTemp(show: Boolean)
    fun showConnection(online: Boolean, on: Boolean, criticalError: Boolean)
    fun showMode(mode: Int, isTurnOn: Boolean)

    fun showFanSpeed(fanStateFlag: Int)
    fun showTemperature(temperatureStateFlag: Int)
    /**
     * Inside temperature arrives as a Byte, while every other state flag here is an Int.
     */
    fun showTemperatureIn(temperatureInStateFlag: Byte)
    fun showTemperatureOut(temperatureOutStateFlag: Int)
    fun showError(error: Int, critical: Boolean)
    fun openModeDialog(currentMode: Int)
}
