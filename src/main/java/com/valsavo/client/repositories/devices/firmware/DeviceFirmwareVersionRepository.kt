/*
 * Keeps a local cache of firmware versions per device type, filled from the firmware API and read
 * back through the DAO. Update methods fetch remote versions, store each one through
 * saveFirmwareVersion, and callers then read the first cached row for a type. The DAO and API are
 * injected lazily through Koin.
 */
package com.valsavo.client.repositories.devices.firmware

import com.valsavo.client.api.apis.FirmwareApi
import com.valsavo.client.database.dao.DeviceFirmwareDao
import com.valsavo.client.database.entities.DeviceFirmwareVersion
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object DeviceFirmwareVersionRepository : KoinComponent {
    const val FIRMWARE_VERSION_UNDEFINED = "-"

    private val firmwareDao by inject<DeviceFirmwareDao>()
    private val firmwareApi by inject<FirmwareApi>()

    private suspend fun saveFirmwareVersion(deviceType: String, firmwareVersion: String) {
        // Skips the write when the cached version already matches, so unchanged versions cause no
        // DAO save.
        if (getFirmwareVersion(deviceType) == firmwareVersion)
            return

        val version = DeviceFirmwareVersion()
        version.deviceType = deviceType
        version.firmwareVersion = firmwareVersion
        firmwareDao.saveVersion(version)
    }

    suspend fun clearFirmwareVersionsExcept(deviceTypes: List<String>) {
        // An empty keep-list means nothing survives, so every row is deleted instead of calling
        // deleteVersionsExcept with an empty list.
        if (deviceTypes.isEmpty()) {
            firmwareDao.deleteAllVersions()
        } else {
            firmwareDao.deleteVersionsExcept(deviceTypes)
        }

    }

    suspend fun getFirmwareVersion(deviceType: String): String {
        val versionsList = firmwareDao.typesVersions(listOf(deviceType))
        // An uncached type yields an empty string, which differs from any non-empty fetched
        // version, so saving proceeds.
        return if (versionsList.isNotEmpty()) versionsList.first().firmwareVersion else ""
    }

    suspend fun getFirmwareVersionReleasedTime(deviceType: String): Long {
        val versionsList = firmwareDao.typesVersions(listOf(deviceType))
        // Without a cached row the current time is returned.
        return if (versionsList.isNotEmpty()) versionsList.first().releasedTime
            else System.currentTimeMillis()
    }

    suspend fun getFirmwareVersions(deviceTypes: List<String>): List<DeviceFirmwareVersion> {
        return firmwareDao.typesVersions(deviceTypes)
    }

    suspend fun updateFirmwareVersion(deviceType: String): String {
        val firmwareVersionResponse = firmwareApi.getDeviceFirmwareVersion(deviceType)
        // On an unsuccessful response the cached value, or an empty string, is still returned.
        if (firmwareVersionResponse.success) {
            saveFirmwareVersion(deviceType, firmwareVersionResponse.firmware)
        }
        return getFirmwareVersion(deviceType)
    }

    suspend fun updateFirmwareVersions() {
        val response = firmwareApi.getDevicesFirmwareVersions()
        // A failed response or a null body leaves the cache unchanged.
        if (!response.isSuccessful) {
            Timber.e("Error when update firmware versions ${response.message()}")
            return
        }

        response.body()?.forEach {
            saveFirmwareVersion(it.type, it.version)
        }
    }
}
