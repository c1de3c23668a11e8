/*
 * Sends the caller's state with the relay:on[0] command to the device identified by
 * getWifiDeviceId; turnDevice3 issues the identical request.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun turnDevice2(wifiDevice: WifiDevicesEntity, state: Boolean) {
    RequestManager.send(wifiDevice.getWifiDeviceId(), "relay:on[0]", state)
}
