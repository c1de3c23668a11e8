/*
 * Sends "relay:on[0]" with true through RequestManager, addressing the device by getWifiDeviceId()
 * of a WifiDevicesEntity instead of a naturalId.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

private suspend fun turnRelayOn(wifiDevice: WifiDevicesEntity) {
    RequestManager.send(
        wifiDevice.getWifiDeviceId(),
        "relay:on[0]",
        true
    )
}
