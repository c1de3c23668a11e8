/*
 * Maps the first PowerSourceMode in the list to a boolean and sends it as pwr:dc for an online
 * cached device, launching the send in RequestManager's scope without waiting for it.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SetRollerAdditionModeUseCase : SetDeviceModeUseCase {
    /**
     * DEVICE_OFFLINE_ERROR is raised whenever no send was launched, which includes an online
     * device whose list has no PowerSourceMode.
     */
    override suspend fun setDeviceMode(deviceNaturalId: String, channel: Int, deviceModes: List<DeviceMode>) {
        val deviceModel = DeviceManager.getDeviceByNaturalId(deviceNaturalId)

        val deviceModeUpdateJob: Job? = deviceModel?.let { device ->
            device.takeIf { it.isOnline }?.run {

                deviceModes.filterIsInstance<PowerSourceMode>().firstOrNull()?.let { mode ->
                    val isDirectCurrent = when (mode) {
                        AlternatingCurrentMode -> false
                        DirectCurrentMode -> true
                    }

                    RequestManager.requestManagerScope.launch {
                        RequestManager.send(deviceNaturalId, "pwr:dc", isDirectCurrent)
                    }
                }
            }
        }

        if (deviceModeUpdateJob == null) {
            error("DEVICE_OFFLINE_ERROR")
        }
    }
}
