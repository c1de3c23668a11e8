/*
 * Passes state unchanged as the value of relay:on[0] in one suspending RequestManager.send call to
 * the entity's device id.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun turnDevice3(wifiDevice: WifiDevicesEntity, state: Boolean) {
    RequestManager.send(wifiDevice.getWifiDeviceId(), "relay:on[0]", state)
}
