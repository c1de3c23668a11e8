/*
 * Declares, extending BaseControlView, the calls a convector screen implements to receive values
 * to display; it holds no state or logic.
 */
package com.valsavo.client.ui.device.control.stick.convector

import com.valsavo.client.base.control.BaseControlView

interface ConvectorControlView: BaseControlView {

    fun setPower(power: Boolean)

    fun setMode(mode: Int)

    fun setFanSpeed(speed: Int)

    fun setTemperature(temperature: Int)

    /**
     * Separate from setTemperature, so implementations receive the two temperature values through
     * two calls.
     */
    fun setMinTemperature(temperature: Int)

    fun setHeatLevel(heatLevel: Int)

    fun setPowerLevel(powerLevel: Int)

    fun setHeating(heating: Boolean)

    fun setWindowMode(windowMode: Boolean)

    fun setEcoMode(ecoMode: Boolean)

    fun setChildLock(childLock: Boolean)

    fun showWarning(message: String)

    fun showMessage(message: String)

}
