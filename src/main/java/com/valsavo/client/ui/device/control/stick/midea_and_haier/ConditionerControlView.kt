/*
 * Declares, extending BaseControlView, the calls a conditioner screen implements to receive values
 * to display; it holds no state or logic.
 */
package com.valsavo.client.ui.device.control.stick.midea_and_haier

import com.valsavo.client.base.control.BaseControlView

interface ConditionerControlView: BaseControlView {

    fun setPower(power: Boolean)

    fun setMode(mode: Int)

    fun setFanSpeed(speed: Int)

    fun setTemperature(temperature: Int)

    /**
     * Takes an Int, while setSwing takes a Boolean, so the two swing settings arrive through
     * separate calls.
     */
    fun setVerticalSwing(verticalSwing: Int)

    fun setSwing(swing: Boolean)

    fun setTimer(timer: Int)

    fun setTurbo(turbo: Boolean)

    fun setSleepMode(sleepMode: Boolean)

    fun setLight(light: Boolean)

    fun setHumidity(humidity: Int)

    fun showWarning(message: String)

    fun showMessage(message: String)

}
