/*
 * Sends maxI unchanged as protect:power:maxI for a cached device that exists and is online; the
 * send runs in RequestManager's scope and is not awaited.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import kotlinx.coroutines.launch

class SetRollerMaxCurrentIUseCase : SetDeviceMaxCurrentIUseCase {

    override suspend fun setMaxCurrentI(
        deviceNaturalId: String,
        channel: Int,
        maxI: Float,
    ) {
        val deviceModel = DeviceManager.getDeviceByNaturalId(deviceNaturalId)
        // This check runs before anything is launched, so the error depends only on the device's
        // state.
        if (deviceModel == null || !deviceModel.isOnline) {
            error("DEVICE_OFFLINE_ERROR")
        }

        RequestManager.requestManagerScope.launch {
            RequestManager.send(
                deviceNaturalId,
                "protect:power:maxI",
                maxI
            )
        }
    }
}
