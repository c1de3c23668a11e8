/*
 * Turns each emitted list of device firmware statuses into one status code for a single device and
 * sends that code to the wrapped collector.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.database.entities.DeviceFirmwareStatus
import com.valsavo.client.repositories.devices.firmware.DeviceFirmwareStatusRepository

import kotlinx.coroutines.flow.FlowCollector

class FirmwareStatusIdsCollector(
    private val collector: FlowCollector<Int>,
    private val device: WifiDevice,
    private val interactor: FirmwareInteractor
) : FlowCollector<List<DeviceFirmwareStatus>> {
    override suspend fun emit(deviceWithFirmwareStatuses: List<DeviceFirmwareStatus>) {
        val naturalIds = deviceWithFirmwareStatuses.map { it.deviceId }
        // If no entry matches this device's natural id, the interactor updates the firmware
        // version before the status is read, and an empty list always takes this branch.
        if (!naturalIds.contains(device.naturalId)) {
            interactor.updateFirmwareVersion(device)
        }

        // A status is emitted for every list, whether or not an update ran.
        collector.emit(DeviceFirmwareStatusRepository.getStatus(device.naturalId))
    }
}
