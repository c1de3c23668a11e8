/*
 * Fetches the latest firmware version for each device type from the server, caches it in Room, and
 * answers all reads from that cache. The network result is never returned directly: both update
 * methods save it and then read the database again, so an unsuccessful response yields the cached
 * value instead.
 */
package com.valsavo.client.repositories.firmware

import com.valsavo.client.Di
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.model.entity.DeviceFirmwareVersion
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.DeviceFirmwareDao

import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.get

object DeviceFirmwareVersionRepository {

    const val FIRMWARE_VERSION_UNDEFINED = "-"

    private val dao: DeviceFirmwareDao = Database.roomDatabase.deviceFirmwareDao

    fun updateFirmwareVersions(deviceTypes: List<String>): Single<List<DeviceFirmwareVersion>> {
        // flatMap lets the per-type requests overlap; once all have finished, their strings are
        // dropped and the rows for the whole list are read, while an error from any one request
        // fails the whole Single.
        return Flowable.fromIterable(deviceTypes).flatMap {
            updateFirmwareVersion(it).toFlowable()
        }.toList().flatMap { Single.just(getFirmwareVersions(deviceTypes)) }
    }

    fun updateFirmwareVersion(deviceType: String): Single<String> {
        return rxSingle { Di.get<RetrofitService>().firmware.getDeviceFirmwareVersion(deviceType) }.doOnSuccess {
            if (it.success) {
                saveFirmwareVersion(deviceType, it.firmware)
            }
        }.flatMap { Single.just(getFirmwareVersion(deviceType)) }
    }

    fun getFirmwareVersions(deviceTypes: List<String>): List<DeviceFirmwareVersion> {
        return dao.typesVersions(deviceTypes)
    }

    fun clearFirmwareVersionsExcept(deviceTypes: List<String>) {
        // An empty keep-list removes every cached version.
        if (deviceTypes.isEmpty()) {
            dao.deleteAllVersions()
        } else {
            dao.deleteVersionsExcept(deviceTypes)
        }
    }

    fun getFirmwareVersion(deviceType: String): String {
        // A type with no cached row gives an empty string here, and getFirmwareVersionReleasedTime
        // falls back to the current time.
        return dao.typesVersions(listOf(deviceType)).firstOrNull()?.firmwareVersion ?: ""
    }

    fun getFirmwareVersionReleasedTime(deviceType: String): Long {
        return dao.typesVersions(listOf(deviceType)).firstOrNull()?.releasedTime
                ?: System.currentTimeMillis()
    }

    private fun saveFirmwareVersion(deviceType: String, firmwareVersion: String) {
        // An unchanged version is not rewritten.
        if (getFirmwareVersion(deviceType) == firmwareVersion) return

        dao.saveVersion(DeviceFirmwareVersion().apply {
            this.deviceType = deviceType
            this.firmwareVersion = firmwareVersion
        })
    }

}
