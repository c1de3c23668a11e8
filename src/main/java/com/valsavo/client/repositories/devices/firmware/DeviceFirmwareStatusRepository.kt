/*
 * Keeps a firmware status per device (latest version, needs update, updating) in a DAO-backed
 * table and mirrors the whole table into a StateFlow. Each writer saves through the DAO and then
 * reloads every row into statusesFlow, so collectors of getStatuses see the change. getStatuses
 * also starts a background reload before returning the flow. getStatus reports a missing row as
 * latest version and turns an updating row older than one minute into needs update.
 */
package com.valsavo.client.repositories.devices.firmware

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.database.dao.DeviceFirmwareDao
import com.valsavo.client.database.entities.DeviceFirmwareStatus
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

object DeviceFirmwareStatusRepository : KoinComponent {

    const val STATUS_LAST_VERSION = 1
    const val STATUS_NEEDS_UPDATE = 2
    const val STATUS_UPDATING = 3

    /**
     * An updating status at least this old (60000 ms) counts as stale.
     */
    private val UPDATE_TIME_MAX = TimeUnit.MINUTES.toMillis(1)
    /**
     * Holds the last full table read and stays empty until the first reload finishes.
     */
    private val statusesFlow = MutableStateFlow<List<DeviceFirmwareStatus>>(listOf())

    /**
     * inject is lazy, so the DAO is resolved from Koin on first access rather than when the object
     * is created.
     */
    private val firmwareDaoLazy = inject<DeviceFirmwareDao>()
    private val firmwareDao get() = firmwareDaoLazy.value

    private suspend fun getStatusesImmediately(): List<DeviceFirmwareStatus> {
        return withContext(Dispatchers.dispatcherIO) {
            return@withContext firmwareDao.allStatuses()
        }
    }

    /**
     * Runs without waiting, so callers get no signal when the reload is done.
     */
    private fun requestStatuses() {
        Dispatchers.applicationScope.launch {
            statusesFlow.value = getStatusesImmediately()
        }
    }

    /**
     * Example: a row set to updating at t and read at t+60000 ms becomes needs update and is
     * written back. statusesFlow is not reloaded here.
     */
    private suspend fun resetStaleStatus(firmwareStatus: DeviceFirmwareStatus) {
        val isStatusStale = firmwareStatus.status == STATUS_UPDATING
                && System.currentTimeMillis() - firmwareStatus.lastUpdatedTime >= UPDATE_TIME_MAX

        if (isStatusStale) {
            firmwareStatus.status = STATUS_NEEDS_UPDATE
            firmwareDao.insert(firmwareStatus)
        }
    }

    private suspend fun updateFirmwareStatus(device: WifiDevice, status: Int) {
        withContext(Dispatchers.dispatcherIO) {
            val existingStatus = firmwareDao.findStatusByNaturalId(device.naturalId)
            // An unchanged status skips the write and the reload. A missing row gives null, which
            // never matches, so it is always inserted.
            if (existingStatus?.status == status) return@withContext

            @Suppress("NAME_SHADOWING") val status = DeviceFirmwareStatus(
                naturalId = device.naturalId,
                deviceType = device.deviceType!!,
                status = status
            )
            firmwareDao.insert(status)
            statusesFlow.value = getStatusesImmediately()
        }
    }

    /**
     * Deletes the rows of every device not in naturalIds, then reloads so collectors see the
     * shorter list.
     */
    suspend fun clearFirmwareStatusesExcept(naturalIds: List<String>) {
        firmwareDao.deleteStatusesExcept(naturalIds)
        statusesFlow.value = getStatusesImmediately()
    }

    suspend fun getStatus(naturalId: String): Int {
        return withContext(Dispatchers.dispatcherIO) {
            val firmwareStatus = firmwareDao.findStatusByNaturalId(naturalId)
                ?: return@withContext STATUS_LAST_VERSION
            // Mutates firmwareStatus in place, so the value returned next already reflects the
            // reset.
            resetStaleStatus(firmwareStatus)
            return@withContext firmwareStatus.status
        }
    }

    fun getStatuses(): Flow<List<DeviceFirmwareStatus>> {
        // New collectors first get the current, possibly stale, value. The reloaded list arrives
        // as a later emission.
        requestStatuses()
        return statusesFlow
    }

    /**
     * Marks the device as updating its firmware.
     */
    suspend fun setDeviceIsUpdating(device: WifiDevice) {
        updateFirmwareStatus(device, STATUS_UPDATING)
    }

    suspend fun setDeviceNeedsUpdate(device: WifiDevice, needsUpdate: Boolean) {
        val status = if (needsUpdate) STATUS_NEEDS_UPDATE else STATUS_LAST_VERSION
        updateFirmwareStatus(device, status)
    }

    suspend fun setDevicesFirmwareIsDownloading(
        deviceType: String,
        finished: Boolean
    ) {
        // Every row of this device type changes together: updating while not finished, needs
        // update once finished.
        val statuses = firmwareDao.getStatus(deviceType).onEach {
            it.status = if (finished) STATUS_NEEDS_UPDATE else STATUS_UPDATING
        }
        firmwareDao.insert(statuses)

        // Notify about the new statuses
        statusesFlow.value = getStatusesImmediately()
    }
}
