/*
 * Suspends while RequestManager sends relay:on[0] with the value false, keyed by the entity's
 * Wi-Fi device id.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun showResults9(wifiDevice: WifiDevicesEntity) {
    RequestManager.send(wifiDevice.getWifiDeviceId(), "relay:on[0]", false)
}
