/*
 * Contract the update screen implements so its presenter can show devices and the night option.
 */
package com.valsavo.client.modules.settings.app.firmware_update.wifi_firmware_update

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.mvp.MvpView

interface WifiFirmwareUpdateView : MvpView {
    fun showDelayedUpdate(show: Boolean)
    fun showDevicesToUpdate(devices: List<WifiDeviceEntity>)
}
