/*
 * Builds the power-source mode list for a roller device. It looks the device up by natural id and
 * throws IllegalStateException when the device is missing or offline.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager

class GetRollerAdditionModeUseCase : GetDeviceModesUseCase {

    override suspend fun getModes(deviceNaturalId: String, channel: Int): List<DeviceMode> {
        val device =
            checkNotNull(value = DeviceManager.getDeviceByNaturalId(deviceNaturalId)?.takeIf { it.isOnline }) {
                "DEVICE_OFFLINE_ERROR"
            }

        return mutableListOf<DeviceMode>().apply {
            (device as? WifiRele)?.let {
                // A WifiRele whose dc flag is false gets AlternatingCurrentMode, otherwise
                // DirectCurrentMode; any other device type yields an empty list.
                val additionalSourceMode =
                    if (it.dc.not()) AlternatingCurrentMode else DirectCurrentMode
                add(element = additionalSourceMode)
            }
        }.toList()
    }
}
