/*
 * Sends 1 to the key "rgb:level[0]" through RequestManager, addressing the device by the entity's
 * Wi-Fi device ID.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

suspend fun setRgbLevel1(entity: WifiDevicesEntity) {
    RequestManager.send(entity.getWifiDeviceId(), "rgb:level[0]", 1)
}
