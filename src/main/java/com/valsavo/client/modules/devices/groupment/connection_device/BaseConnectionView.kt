/*
 * Declares the callbacks a presenter in the device connection flow uses to drive its screen:
 * finishing setup, icon picking, errors, loading, keyboard focus, RF or Wi-Fi device content and
 * room selection.
 */
package com.valsavo.client.modules.devices.groupment.connection_device

import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.mvp.MvpView

/**
 * Base screen attach device flow screen for all screens in flow
 * */
interface BaseConnectionView : MvpView {

    fun deviceSetupCompleted()

    fun showIconPicker()
    fun showError(errorTitle: String)
    fun requestFocusAndShowKeyboard()

    fun wrongDeviceId()

    fun showLoading(loading: Boolean)

    fun updateDeviceContent(device: RfDeviceEntity)
    fun updateDeviceContent(device: WifiDeviceEntity, channel: Int)
    fun startChangeRoom()
}
