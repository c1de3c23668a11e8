/*
 * Caches the firmware version for each device type in a local Room table and refreshes it from the
 * remote firmware service. The single-type getters query typesVersions with a one-element list and
 * use the first row. updateFirmwareVersion fetches the version, saves it only when it changed,
 * then reads it back from the table, so the caller gets the stored value.
 */
package com.valsavo.client.modules.app_settings.firmware_update.firmware

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.app_settings.firmware_update.DeviceFirmwareVersion

object DeviceFirmwareVersionRepository {

	private val deviceFirmwareDao = Database.roomDatabase.deviceFirmwareDao

	suspend fun getFirmwareVersion(deviceType: String): String {
		val deviceFirmwareVersions = deviceFirmwareDao.typesVersions(listOf(deviceType))

		if (deviceFirmwareVersions.isNotEmpty()) {
			return deviceFirmwareVersions[0].firmwareVersion
		}

		return ""
	}

	suspend fun getFirmwareVersionReleasedTime(deviceType: String): Long {
		val deviceFirmwareVersions = deviceFirmwareDao.typesVersions(listOf(deviceType))

		if (deviceFirmwareVersions.isNotEmpty()) {
			return deviceFirmwareVersions[0].releasedTime
		}

		// With no stored row, the current time is returned as the release time.
		return System.currentTimeMillis()
	}

	suspend fun getFirmwareVersions(deviceTypes: List<String>): List<DeviceFirmwareVersion> {
		return deviceFirmwareDao.typesVersions(deviceTypes)
	}

	private suspend fun saveFirmwareVersion(deviceType: String, firmwareVersion: String) {
		// Skips the write when the stored version already matches, e.g. stored "1.2" and fetched
		// "1.2".
		if (getFirmwareVersion(deviceType) == firmwareVersion) {
			return
		}

		val deviceFirmwareVersion = DeviceFirmwareVersion()
		deviceFirmwareVersion.deviceType = deviceType
		deviceFirmwareVersion.firmwareVersion = firmwareVersion
		deviceFirmwareDao.saveVersion(deviceFirmwareVersion)
	}

	suspend fun deleteVersionsExcept(deviceTypes: List<String>) {
		// An empty keep-list clears the whole table instead of passing an empty list to the DAO.
		if (deviceTypes.isEmpty()) {
			deviceFirmwareDao.deleteAllVersions()
		} else {
			deviceFirmwareDao.deleteVersionsExcept(deviceTypes)
		}
	}

	suspend fun updateFirmwareVersion(deviceType: String): String {
		val response = RetrofitService.getFirmware().getDeviceFirmwareVersion(deviceType)

		// On a failed response nothing is saved, and the cached version is returned unchanged.
		if (response.success) {
			saveFirmwareVersion(deviceType, response.firmware)
		}

		return getFirmwareVersion(deviceType)
	}

	suspend fun updateFirmwareVersions(deviceTypes: List<String>): List<DeviceFirmwareVersion> {
		// Types are fetched one at a time, in list order.
		for (deviceType in deviceTypes) {
			updateFirmwareVersion(deviceType)
		}

		return getFirmwareVersions(deviceTypes)
	}

	const val FIRMWARE_VERSION_UNDEFINED = "-"
}
