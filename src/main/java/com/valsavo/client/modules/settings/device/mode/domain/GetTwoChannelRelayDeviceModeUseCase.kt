/*
 * Reports whether an online WifiRele relay works as a switch or as a roller. A missing or offline
 * device throws IllegalStateException, and any other device type yields an empty list.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager

class GetTwoChannelRelayDeviceModeUseCase : GetDeviceModesUseCase {

    override suspend fun getModes(deviceNaturalId: String, channel: Int): List<DeviceMode> {
        val device = checkNotNull(value = DeviceManager
            .getDeviceByNaturalId(deviceNaturalId)
            ?.takeIf { it.isOnline }) { "DEVICE_OFFLINE_ERROR" }
        return mutableListOf<DeviceMode>().apply {
            val wifiRele = device as? WifiRele
            if (wifiRele != null) {
                // Only advanced == 2 gives RollerMode; every other value, such as 0 or 1, gives
                // SwitchMode.
                val element =
                    if (wifiRele.advanced != 2) SwitchMode else RollerMode
                add(element = element)
            }
        }.toList()
    }
}
