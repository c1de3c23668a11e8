/*
 * Sends relay:on[0] with false to the given Wi-Fi device, the same request that showResults6 and
 * showResults9 issue.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun showResults8(wifiDevice: WifiDevicesEntity) {
    RequestManager.send(wifiDevice.getWifiDeviceId(), "relay:on[0]", false)
}
