/*
 * Screen contract for Wi-Fi device setup, adding a config-mode start to the base connection view.
 */
package com.valsavo.client.ui.connection_device.wifi_device_connection

import com.valsavo.client.modules.devices.groupment.connection_device.BaseConnectionView

interface WifiDeviceConnectionView : BaseConnectionView {
    fun startConfigMode(deviceId: String?)
}
