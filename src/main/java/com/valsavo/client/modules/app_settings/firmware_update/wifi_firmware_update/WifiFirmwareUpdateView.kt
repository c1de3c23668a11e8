/*
 * Contract the presenter drives: the Wi-Fi devices awaiting firmware and whether the night-update
 * choice is visible.
 */
package com.valsavo.client.modules.app_settings.firmware_update.wifi_firmware_update

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

interface WifiFirmwareUpdateView : MvpView {
    fun showDevices(devices: List<WifiDevicesEntity>)
    fun showAtNightOption(show: Boolean)
}
