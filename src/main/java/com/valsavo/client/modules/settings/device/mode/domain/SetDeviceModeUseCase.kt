/*
 * Contract for applying a list of modes to a device. When the caller omits channel, it defaults to
 * 0.
 */
package com.valsavo.client.modules.settings.device.mode.domain

interface SetDeviceModeUseCase {

    suspend fun setDeviceMode(
        deviceNaturalId: String,
        channel: Int = 0,
        deviceModes: List<DeviceMode>,
    )
}
