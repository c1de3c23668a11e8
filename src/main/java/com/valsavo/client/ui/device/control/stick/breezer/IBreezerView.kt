/*
 * Declares the display calls a breezer screen implements, extending MvpView rather than
 * BaseControlView, with no state or logic of its own.
 */
package com.valsavo.client.ui.device.control.stick.breezer

import com.valsavo.client.base.mvp.MvpView

interface IBreezerView: MvpView {

    fun showTitle(title: String)

    fun setPower(power: Boolean)

    fun setMode(mode: Int)

    /**
     * Pairs a speed with an enabled flag, separately from setFanSpeed, which takes only a speed.
     */
    fun setSpeedEnabled(speed:Int, enabled: Boolean)

    fun setFanSpeed(speed: Int)

    fun setSwingEnabled(swing: Int, enabled:Boolean)

    fun setTemperature(temperature: Int)

    fun setOptions(ion_ionization: Boolean, aromatherapy: Boolean, ozone_ionizer: Boolean)

    fun setTimerOptions(off_timer: Boolean, save_energy: Boolean, display: Int)

    fun setTimer(timer: Int)

    /**
     * Takes the code as a Byte, unlike the Int values elsewhere.
     */
    fun setErrorCode(errorCode: Byte)

    fun showMessage(message: String)

}
