/*
 * Lists what the engineering screen must render: live readings, limit editors, status texts, the
 * DC flag, connection loss and messages.
 */
package com.valsavo.client.ui.settings.device.wifi.engineer

import com.valsavo.client.base.mvp.MvpView

interface EngineerView : MvpView {
    fun showCurrentValue(value: Float)
    fun showTemperatureValue(value: Float)

    fun showMaxCurrent(maxCurrent: Float, ratedCurrent: Float)
    fun showMaxTemperature(value: Float, maxTemperature: Float)

    /**
     * statusId is a string resource id, not the device's raw status number.
     */
    fun showTemperatureStatus(statusId: Int)
    fun showPowerStatus(statusId: Int)

    fun showConnectionState(connected: Boolean)

    fun showDc(dcOn: Boolean)

    fun disconnect()

    fun showMessage(messageRes: Int)
}
