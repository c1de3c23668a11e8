/*
 * Contract the presenter drives: the devices to update and whether the night-time option is
 * visible.
 */
package com.valsavo.client.ui.wifi_firmware_update

import com.valsavo.client.base.IView
import com.valsavo.client.house.model.WifiDevicesEntity

interface WifiFirmwareUpdateView : IView {
    fun showDelayedUpdate(show: Boolean)
    fun showDevicesToUpdate(devices: List<WifiDevicesEntity>)
}
