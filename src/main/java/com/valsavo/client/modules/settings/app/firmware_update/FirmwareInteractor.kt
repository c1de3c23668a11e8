/*
 * Decides which Wi-Fi devices need new firmware, downloads and uploads firmware files, and
 * schedules a delayed update either right away or in a nightly window through WorkManager. Version
 * records, per-device firmware statuses and the delayed-update status all live in repository
 * objects. Checks first refresh firmware versions. getAllUpdatableDevices then builds the
 * candidate list and writes each device's needs-update flag as it goes, and the immediate or
 * delayed filters narrow that list. A device counts as current when the text inside the
 * parentheses of its devVersion equals the latest version string.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.FirmwareApi
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.database.entities.DeviceFirmwareVersion
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.settings.app.firmware_update.firmware.DeviceFirmwareDelayedUpdateRepository
import com.valsavo.client.modules.settings.app.firmware_update.firmware.DeviceFirmwareRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.firmware.DeviceFirmwareStatusRepository
import com.valsavo.client.repositories.devices.firmware.DeviceFirmwareVersionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds no state beyond the two injected fields; everything else is read from and written to
 * repository objects, so separate instances see the same data.
 */
class FirmwareInteractor {
    /**
     * Used only by areDevicesNeedUpdate, to list the current device ids.
     */
    private val wifiDeviceManager by Di.inject<WifiDeviceManager>()
    /**
     * Used only by the two getLatestVersionOfFirmware overloads.
     */
    private val firmwareApi by Di.inject<FirmwareApi>()

    /**
     * Prunes stored data to what current devices need: version records for types still present,
     * firmware files for types with a pending update, and statuses for ids still present. The
     * getAllUpdatableDevices call here also rewrites the needs-update flag of each scanned device.
     */
    private suspend fun clearNotNeededFirmwares() {
        val latestTypes = getAllDeviceTypes()
        DeviceFirmwareVersionRepository.clearFirmwareVersionsExcept(latestTypes)

        val allUpdatableTypes = getAllUpdatableDevices()
                .mapNotNull { it.deviceType }
        DeviceFirmwareRepository.deleteFirmwaresExcept(allUpdatableTypes)

        val allDeviceIds = getAllDeviceNaturalIds()
        DeviceFirmwareStatusRepository.clearFirmwareStatusesExcept(allDeviceIds)
    }

    /**
     * Refreshes the latest version and the needs-update flag first, so the flag is updated even
     * when a device without an IP skips the download and returns false.
     */
    private suspend fun downloadDeviceFirmware(device: WifiDevice): Boolean {
        updateFirmwareVersion(device)

        if (device.deviceIp == null)
            return false

        Timber.i("downloadDeviceFirmware device.deviceIp != null")
        return DeviceFirmwareRepository.downloadFirmware(device)
    }

    /**
     * Downloads by type and version without touching any device status.
     */
    private suspend fun downloadDeviceFirmware(devType: String, version: String): Boolean {
        return DeviceFirmwareRepository.downloadFirmware(devType, version)
    }

    private suspend fun getAllDeviceNaturalIds(): List<String> =
            WiFiEntityRepository.allIds().toList()

    private suspend fun getAllDeviceTypes(): List<String> =
            WiFiEntityRepository.allTypes().toList()

    /**
     * Returns the milliseconds until an update window. When the delayed status is 3, which
     * scheduleUpdateNow writes, it gives 0 for the start and one minute for the end. Otherwise it
     * targets 03:00 for the start or 05:00 for the end, and moves to the next day once the hour is
     * 3 or later. At 22:30 the start delay is 4.5 h = 16,200,000 ms; at 01:15 it is 6,300,000 ms.
     * Milliseconds are left unchanged on both instants, so they cancel out.
     */
    private fun calculateUpdateDelay(start: Boolean): Int {
        val updateStatus = DeviceFirmwareDelayedUpdateRepository.getDelayedUpdateStatus()

        if (updateStatus == 3) {
            val delayDuration = if (start) 0L else TimeUnit.MINUTES.toMillis(1)
            return delayDuration.toInt()
        }
        val now = Calendar.getInstance(Locale.getDefault())
        val nowTime = now.time
        if (now[Calendar.HOUR_OF_DAY] >= 3) {
            now.add(Calendar.DAY_OF_MONTH, 1)
        }
        now[Calendar.HOUR_OF_DAY] = if (start) 3 else 5
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        return (now.time.time - nowTime.time).toInt()
    }

    private suspend fun getFirmwareVersions(): List<DeviceFirmwareVersion> {
        val allDeviceTypes = getAllDeviceTypes()
        return DeviceFirmwareVersionRepository.getFirmwareVersions(allDeviceTypes)
    }

    /**
     * A delayed candidate must fail the immediate check, have status 2, and be online with an IP
     * and a type. Its latest firmware must also be at least a day old, and the repository must
     * report it as updatable.
     */
    private suspend fun isDeviceNeedsDelayedUpdate(device: WifiDevice): Boolean {
        if (isDeviceReadyToUpdate(device))
            return false

        if (DeviceFirmwareStatusRepository.getStatus(device.naturalId) != 2)
            return false

        if (device.isOnline && device.deviceIp != null) {
            if (device.deviceType == null)
                return false

            val updateTime = DeviceFirmwareVersionRepository.getFirmwareVersionReleasedTime(device.deviceType!!)

            val currentTime = System.currentTimeMillis()

            // A version released 20 hours ago returns false here, and the device qualifies only on
            // a check made 24 or more hours after release.
            if (currentTime - updateTime < TimeUnit.DAYS.toMillis(1)) {
                return false
            }

            return DeviceFirmwareRepository.isDeviceUpdatable(device)
        }

        return false
    }

    /**
     * An immediate update needs a status other than 3, an online device and an IP. A WifiRele also
     * needs pact to be exactly 0f and skips the repository check; other devices defer to
     * isDeviceUpdatable.
     */
    private suspend fun isDeviceReadyToUpdate(device: WifiDevice): Boolean {
        if (DeviceFirmwareStatusRepository.getStatus(device.naturalId) == 3)
            return false

        // Если нет прямого IP, нельзя делать автоматическое обновление
        if (!device.isOnline || device.deviceIp == null)
            return false

        if (device is WifiRele)
            return device.pact == 0f

        return DeviceFirmwareRepository.isDeviceUpdatable(device)
    }

    /**
     * Schedules one FirmwareDelayedJobService run at the next 03:00, on any connected network,
     * with exponential backoff starting at 3600 minutes. The fixed unique name combined with
     * REPLACE means each call supersedes any pending run instead of queuing a second one.
     */
    private fun enqueueDelayedUpdateJob() {
        val constraintsBuilder = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)

        // scheduleUpdateAtNight writes status 2 just before this call, so the 03:00 path is taken
        // instead of the zero delay used for status 3.
        val delay = calculateUpdateDelay(true).toLong()
        val retryDelay = 3600L
        val retryDelayTimeUnit = TimeUnit.MINUTES

        val work = OneTimeWorkRequest.Builder(FirmwareDelayedJobService::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, retryDelay, retryDelayTimeUnit)
                .setConstraints(constraintsBuilder.build()).build()

        WorkManager.getInstance(ValsavoApplication.context)
                .enqueueUniqueWork("firebase_delayed_job_tag", ExistingWorkPolicy.REPLACE, work)
    }

    /**
     * Returns "" with no repository call when the type is null. Otherwise it stores the latest
     * version for the type, sets the device's needs-update flag by comparing against that version,
     * and returns the version.
     */
    internal suspend fun updateFirmwareVersion(device: WifiDevice): String {
        val type = device.deviceType

        Timber.i("Try to updateFirmwareVersion $type ${device.deviceIp}")

        if (type == null)
            return ""

        val firmwareVersion = DeviceFirmwareVersionRepository.updateFirmwareVersion(type)

        Timber.i("!isDeviceHasLatestVersion(device, this) ${!isDeviceHasLatestVersion(device, firmwareVersion)}")

        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, !isDeviceHasLatestVersion(device, firmwareVersion))

        return firmwareVersion
    }

    /**
     * Success stores 1; failure stores 4, the same value scheduleLater writes.
     */
    fun allDevicesUpdateManuallyFinished(success: Boolean) {
        DeviceFirmwareDelayedUpdateRepository.setDelayedUpdateStatus(if (success) 1 else 4)
    }

    /**
     * Versions are refreshed and stale records pruned before the delayed list is built, so that
     * list comes from current data.
     */
    suspend fun areDevicesNeedDelayedUpdate(): Boolean {
        DeviceFirmwareVersionRepository.updateFirmwareVersions()

        clearNotNeededFirmwares()

        return getDelayedUpdatableDevices().isNotEmpty()
    }

    /**
     * Returns true when any id from wifiDeviceManager appears in either the non-manual immediate
     * list or the delayed list. Each list runs getAllUpdatableDevices separately, so statuses are
     * written twice per call.
     */
    suspend fun areDevicesNeedUpdate(): Boolean {
        DeviceFirmwareVersionRepository.updateFirmwareVersions()

        val allIds = wifiDeviceManager.getDevices()
                .map { it.naturalId }

        val idsCanUpdateImmediately = getCurrentlyUpdatableDevices(false)
                .map { it.naturalId }

        val idsCanUpdateDelayed = getDelayedUpdatableDevices()
                .map { it.naturalId }

        return allIds.intersect(idsCanUpdateImmediately.toSet()).isNotEmpty() || allIds.intersect(idsCanUpdateDelayed.toSet()).isNotEmpty()
    }

    /**
     * Downloads run one at a time, and the results follow the input order.
     */
    suspend fun downloadDeviceFirmwares(devices: List<WifiDevice>): List<Boolean> =
            devices.map { downloadDeviceFirmware(it) }

    suspend fun downloadFirmwareForRf(devType: String, version: String): Boolean =
            downloadDeviceFirmware(devType, version)

    /**
     * Builds update candidates from stored entity ids. Devices are skipped when DeviceManager does
     * not know them, when they lack devVersion, when they are already added, or when no version is
     * known for their type. Up-to-date devices get their flag set to false. Devices with status 3
     * are skipped and their flag is left unchanged.
     */
    suspend fun getAllUpdatableDevices(): List<WifiDevice> {
        val updatableDevices = mutableListOf<WifiDevice>()
        val firmwareVersions = getFirmwareVersions()
        for (id in WiFiEntityRepository.allIds()) {
            val device = DeviceManager.getDeviceByNaturalId(id) ?: continue

            if (device.devVersion == null)
                continue

            if (updatableDevices.any { it.naturalId == device.naturalId })
                continue

            // If several version records share a type, the first one wins.
            val firmwareVersion = firmwareVersions.firstOrNull { it.deviceType == device.deviceType }?.firmwareVersion
                    ?: continue

            if (isDeviceHasLatestVersion(device, firmwareVersion)) {
                DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, false)
                continue
            }

            // skip devices whose update is already running
            if (DeviceFirmwareStatusRepository.getStatus(device.naturalId) == 3)
                continue

            DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, true)
            updatableDevices.add(device)
        }

        return updatableDevices
                .toList()
    }

    /**
     * Formats the raw version with parsingVersionDevice when the libESP32 state value is a
     * positive Double or when the version is at least 36225; otherwise it shows the plain number.
     * A state value of any other type casts to null and falls through to the threshold check, and
     * any exception yields "-".
     */
    fun getCurrentHumanFormFirmwareVersion(device: WifiDevice): String {
        return try {
            val version = device.currentState["dev:fw:libESP32:version"] as? Double?
            if(version != null && version.toInt() > 0) {
                parsingVersionDevice(device.version)
            } else {
                if (device.version >= 36225) {
                    parsingVersionDevice(device.version)
                } else {
                    device.version.toString()
                }
            }
        } catch (e: Exception) {
            "-"
        }
    }

    /**
     * Infix or evaluates both sides, so isDeviceReadyToUpdate runs for every candidate even when
     * manualUpdate is true. With manualUpdate true, every candidate passes, offline ones included.
     */
    suspend fun getCurrentlyUpdatableDevices(manualUpdate: Boolean): List<WifiDevice> =
            getAllUpdatableDevices()
                    .filter { isDeviceReadyToUpdate(it) or manualUpdate }
                    .toList()

    suspend fun getDelayedUpdatableDevices(): List<WifiDevice> =
            getAllUpdatableDevices()
                    .filter { isDeviceNeedsDelayedUpdate(it) }
                    .toList()

    /**
     * Emits this device's status, or 0 when it has no entry, paired with its latest version.
     * Before each emission it clears the needs-update flag if the device is current, and sets it
     * if the status is 1 and the device is not current. distinctUntilChanged drops repeated pairs.
     * getLatestVersionOfFirmware can run up to three times per emission, and each run is an API
     * call when no version is stored.
     */
    fun getFirmwareStatus(device: WifiDevice): Flow<Pair<Int, String>> =
            DeviceFirmwareStatusRepository.getStatuses()
                    .map { statuses -> statuses.firstOrNull { it.deviceId == device.naturalId }?.status ?: 0 }
                    .onEach {
                        if (isDeviceHasLatestVersion(device, getLatestVersionOfFirmware(device))) {
                            DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, false)
                        }

                        if (it == 1 && !isDeviceHasLatestVersion(device, getLatestVersionOfFirmware(device))) {
                            DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, true)
                        }
                    }.map { it to getLatestVersionOfFirmware(device) }
                    .distinctUntilChanged()

    /**
     * Prefers the stored version for the device's type and queries firmwareApi only when none is
     * stored; a missing type or any failure gives "".
     */
    suspend fun getLatestVersionOfFirmware(device: WifiDevice): String {
        val type = device.deviceType ?: return ""

        val savedVersion = DeviceFirmwareVersionRepository.getFirmwareVersion(type)

        return if (savedVersion.isNotEmpty()) {
            savedVersion
        } else try {
            firmwareApi.getDeviceFirmwareVersion(type).firmware
        } catch (throwable: Throwable) {
            ""
        }
    }

    /**
     * A current version of "-", which comes from a missing or unparsable devVersion, counts as up
     * to date, so such devices are never offered an update.
     */
    fun isDeviceHasLatestVersion(device: WifiDevice, latestVersion: String): Boolean {
        Timber.i("isDeviceHasLatestVersion device.deviceType ${device.deviceType}, latestVersion $latestVersion")

        val currentVersion = getCurrentVersionOfFirmware(device)

        return currentVersion == latestVersion || currentVersion == "-"
    }

    /**
     * Stores whether any delayed candidates exist. The notification is shown only when the
     * resulting stored status is 5, and that mapping happens inside updateDelayedUpdateStatus.
     */
    suspend fun isNeedToShowDelayedUpdateNotification(): Boolean {
        val devices = getDelayedUpdatableDevices()

        DeviceFirmwareDelayedUpdateRepository.updateDelayedUpdateStatus(devices.isNotEmpty())

        return DeviceFirmwareDelayedUpdateRepository.getDelayedUpdateStatus() == 5
    }

    /**
     * Clears bit 15 when it is set and takes the low 7 bits as the last field. The rest of the
     * value gives the month (value mod 12 + 1) and the year (2020 + value / 12). For example, 1000
     * splits into 104 and 7, so the month is 8 and the year 2020, giving "2020.8.104".
     */
    fun parsingVersionDevice(version: Int): String {
        var version = version
        var ver = ""
        if (version >= 32768) {
            version = version and 0x7FFF
        }
        ver += ("" + version % 128)
        version /= 128
        ver = ".$ver"
        val month = version % 12 + 1
        ver = ".$month$ver"
        val year = version / 12
        ver = "" + (2020 + year) + ver
        return ver
    }

    /**
     * Stores 4 without scheduling or cancelling any work.
     */
    fun scheduleLater() {
        DeviceFirmwareDelayedUpdateRepository.setDelayedUpdateStatus(4)
    }

    /**
     * The status is written before enqueueing because calculateUpdateDelay reads it.
     */
    fun scheduleUpdateAtNight() {
        DeviceFirmwareDelayedUpdateRepository.setDelayedUpdateStatus(2)
        enqueueDelayedUpdateJob()
    }

    /**
     * Stores status 3 and starts FirmwareDownloadService through an explicit intent bound to this
     * package; only the updateAllKey flag is passed, with no device list.
     */
    fun scheduleUpdateNow() {
        DeviceFirmwareDelayedUpdateRepository.setDelayedUpdateStatus(3)

        val context = ValsavoApplication.context
        val intent = Intent(context, FirmwareDownloadService::class.java);
        intent.putExtra("updateAllKey", true)
        intent.action = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
        intent.setPackage(context.packageName)

        context.startService(intent)
    }

    /**
     * Pairs the result with naturalId so collectors of the upload flow can tell which device each
     * result belongs to.
     */
    suspend fun uploadFirmwareToDevice(device: WifiDevice): Pair<String, Boolean> {
        val result = DeviceFirmwareRepository.uploadFirmwareToDevice(device)

        return device.naturalId to result
    }

    /**
     * The flow is cold: no upload starts until it is collected, and the uploads then run one after
     * another.
     */
    suspend fun uploadFirmwaresToDevices(devices: List<WifiDevice>): Flow<Pair<String, Boolean>> {
        return devices.asFlow().map { uploadFirmwareToDevice(it) }
    }

    /**
     * Always uploads the file named "fota.bin" for the given RF type and version.
     */
    suspend fun uploadFirmwareToDevice(device: WifiDevice, rfDevType: String, firmwareVersion: String): Boolean {
        return DeviceFirmwareRepository.uploadFirmwareToDevice(device, rfDevType, "fota.bin", firmwareVersion)
    }

    /**
     * Unlike the device overload, this always queries firmwareApi and ignores the stored version;
     * failures return "".
     */
    suspend fun getLatestVersionOfFirmware(typeOfDevice: String): String {
        return try {
            firmwareApi.getDeviceFirmwareVersion(typeOfDevice).firmware
        } catch (throwable: Throwable) {
            ""
        }
    }

    companion object {
        /**
         * Returns the text between the first "(" and the first ")" of devVersion; "x (1.4.2)"
         * gives "1.4.2". A null devVersion, a missing ")", or a ")" before the "(" throws and
         * yields "-". With no "(", the text runs from the start of the string.
         */
        fun getCurrentVersionOfFirmware(device: WifiDevice): String {
            return try {
                val version = device.devVersion!!
                val start = version.indexOf("(") + 1
                val end = version.indexOf(")")
                version.substring(start, end)
            } catch (e: java.lang.Exception) {
                "-"
            }
        }
    }
}
