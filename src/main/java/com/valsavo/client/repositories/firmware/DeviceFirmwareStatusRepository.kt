/*
 * Tracks each device's firmware status in a Room table and pushes the whole status list through a
 * BehaviorRelay after each write made by the public setters. A device with no row counts as up to
 * date. The updating state has a time limit: when a status is read by device id more than a minute
 * after lastUpdatedTime, it falls back to needs-update and is saved, but that reset is not pushed
 * to the relay.
 */
package com.valsavo.client.repositories.firmware

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.model.entity.DeviceFirmwareStatus
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.DeviceFirmwareDao
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice

import java.util.concurrent.TimeUnit

object DeviceFirmwareStatusRepository {

    const val STATUS_LAST_VERSION = 1
    const val STATUS_NEEDS_UPDATE = 2
    const val STATUS_UPDATING = 3

    /**
     * 60,000 ms; a row updating since 70 s ago is reset, while one updating since 30 s ago is
     * kept.
     */
    private val UPDATE_TIME_MAX = TimeUnit.MINUTES.toMillis(1)

    private val dao: DeviceFirmwareDao = Database.roomDatabase.deviceFirmwareDao
    private val deviceFirmwareStatusesSubject = BehaviorRelay.create<List<DeviceFirmwareStatus>>()

    fun getStatusImmediately(deviceId: String): Int {
        dao.findStatusById(deviceId)?.let {
            resetUpdatingStatusIfNeeded(it)
            // The row may have just been reset in place, so the caller sees needs-update rather
            // than a stale updating.
            return it.status
        }

        return STATUS_LAST_VERSION
    }

    fun getStatuses(): BehaviorRelay<List<DeviceFirmwareStatus>> {
        // Each call pushes a fresh snapshot from the database before returning the relay, so new
        // and existing subscribers both receive it.
        deviceFirmwareStatusesSubject.accept(getStatusesImmediately())
        return deviceFirmwareStatusesSubject
    }

    fun setDeviceNeedsUpdate(device: WifiDevice, needsUpdate: Boolean) =
            updateFirmwareStatus(device, if (needsUpdate) STATUS_NEEDS_UPDATE else STATUS_LAST_VERSION)

    fun setDeviceIsUpdating(device: WifiDevice) =
            updateFirmwareStatus(device, STATUS_UPDATING)

    fun setDevicesFirmwareIsDownloading(deviceType: String, finished: Boolean) {
        // Applies to every stored device of this type: while firmware downloads they show
        // updating, and once it has finished they show needs-update.
        val status = if (finished) STATUS_NEEDS_UPDATE else STATUS_UPDATING
        val statuses = dao.getStatus(deviceType)

        statuses.forEach { it.status = status }

        dao.insert(statuses)
        deviceFirmwareStatusesSubject.accept(getStatusesImmediately())
    }

    fun clearFirmwareStatusesExcept(devicesIds: List<String>) {
        dao.deleteStatusesExcept(devicesIds)
        deviceFirmwareStatusesSubject.accept(getStatusesImmediately())
    }

    private fun resetUpdatingStatusIfNeeded(firmwareStatus: DeviceFirmwareStatus) {
        if (firmwareStatus.status == STATUS_UPDATING
                && System.currentTimeMillis() - firmwareStatus.lastUpdatedTime >= UPDATE_TIME_MAX) {
            firmwareStatus.status = STATUS_NEEDS_UPDATE
            dao.insert(firmwareStatus)
        }
    }

    private fun getStatusesImmediately(): List<DeviceFirmwareStatus> {
        return dao.allStatuses()
    }

    private fun updateFirmwareStatus(device: WifiDevice, status: Int) {
        // Writing the same status again is skipped, so subscribers get no duplicate emission.
        if (dao.findStatusById(device.deviceId)?.status == status) return

        val deviceStatus = DeviceFirmwareStatus(device.deviceId, device.deviceType, status)
        dao.insert(deviceStatus)
        deviceFirmwareStatusesSubject.accept(getStatusesImmediately())
    }

}
