/*
 * Decides which Wi-Fi devices need new firmware and drives the update. It refreshes the latest
 * version for each device type and compares it with the version read from each device's
 * devVersion. It records a needs-update flag per device in the status repository and sorts devices
 * into those updatable now and those kept for a delayed update. It downloads and uploads firmware
 * through Rx streams and starts updates either at once through FirmwareDownloadService or in a
 * night window through the job dispatcher. All shared state lives in repository objects, and the
 * stored delayed-update status must be set before startDelayedUpdateService runs, since that
 * status picks the time window.
 */
package com.valsavo.client.interactors.firmware

import android.content.Intent
import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.Trigger
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.model.entity.DeviceFirmwareVersion
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.repositories.firmware.DeviceFirmwareDelayedUpdateRepository
import com.valsavo.client.repositories.firmware.DeviceFirmwareRepository
import com.valsavo.client.repositories.firmware.DeviceFirmwareStatusRepository
import com.valsavo.client.repositories.firmware.DeviceFirmwareVersionRepository
import com.valsavo.client.services.FirmwareDelayedJobService
import com.valsavo.client.services.FirmwareDownloadService
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.services.WifiDeviceManager
import com.valsavo.client.wifiDevices.utils.DeviceManager
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Has no fields; every method reads or writes the repository and device manager objects, so any
 * instance behaves the same.
 */
class FirmwareInteractor {

    // this method is used to download the latest firmwares for the devices
    fun downloadDeviceFirmwares(devices: List<WifiDevice>): Single<List<Boolean>> =
            Flowable.fromIterable(devices)
                    .flatMap { downloadDeviceFirmware(it).toFlowable() }
                    .toList()

    /**
     * flatMap merges the per-device uploads, so the (deviceId, success) pairs arrive in completion
     * order, not in list order.
     */
    fun uploadFirmwaresToDevices(devices: List<WifiDevice>): Flowable<Pair<String, Boolean>> =
            Flowable.fromIterable(devices)
                    .flatMap { uploadFirmwareToDevice(it).toFlowable() }

    // this method is used to check whether the devices need to be updated
    fun areDevicesNeedUpdate(): Single<Boolean> =
            updateFirmwareVersions()
                    .flatMap { _ ->
                        val onlineIds = WifiDeviceManager.getInstance().devices.map { it.deviceId }
                        // Passing false keeps the readiness check, so only devices that pass
                        // isDeviceReadyToUpdate count here.
                        val readyIds = getCurrentlyUpdatableDevices(false).map { it.deviceId }
                        val delayedIds = getDelayedUpdatableDevices().map { it.deviceId }

                        // Intersecting with the IDs in WifiDeviceManager means a device that is
                        // stored but absent from that list never makes the result true.
                        Single.just(onlineIds.intersect(readyIds).isNotEmpty() || onlineIds.intersect(delayedIds).isNotEmpty())
                    }
                    .doOnSuccess { clearNotNeededFirmwares() }

    /**
     * Has no intersection with the online list; isDeviceNeedsDelayedUpdate already requires
     * isOnline, and the cleanup runs only after a successful refresh.
     */
    fun areDevicesNeedDelayedUpdate(): Single<Boolean> =
            updateFirmwareVersions()
                    .flatMap { _ ->
                        Single.just(getDelayedUpdatableDevices().isNotEmpty())
                    }
                    .doOnSuccess { clearNotNeededFirmwares() }

    fun isNeedToShowDelayedUpdateNotification(): Boolean {
        // The stored status is first refreshed from whether any delayed device exists; whether
        // that leads to 5 is left to the repository.
        DeviceFirmwareDelayedUpdateRepository.updateDelayedUpdateStatus(getDelayedUpdatableDevices().isNotEmpty())
        return DeviceFirmwareDelayedUpdateRepository.getDelayedUpdateStatus() == 5
    }

    fun scheduleUpdateAtNight() {
        // Status 2 must be stored before startDelayedUpdateService, because getDelayedUpdateTime
        // reads it and picks the 03:00–05:00 window for any status other than 3.
        DeviceFirmwareDelayedUpdateRepository.setDelayedUpdateStatus(2)
        startDelayedUpdateService()
    }

    fun scheduleUpdateNow() {
        DeviceFirmwareDelayedUpdateRepository.setDelayedUpdateStatus(3)
        // Starts the download service directly rather than through the job dispatcher, with the
        // updateAllKey extra set to true.
        val intent = Intent(ValsavoApplication.getContext(), FirmwareDownloadService::class.java)
        intent.putExtra("updateAllKey", true)
        intent.action = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
        ValsavoApplication.getContext().startService(intent)
    }

    fun scheduleLater() {
        DeviceFirmwareDelayedUpdateRepository.setDelayedUpdateStatus(4)
    }

    // this method return list devices, ready for update now
    // ready mean device is online, ready to update and etc.
    fun getCurrentlyUpdatableDevices(manualUpdate: Boolean): List<WifiDevice> {
        // getAllUpdatableDevices also writes needs-update flags as a side effect, so this call
        // changes stored state.
        val updatableDevices = getAllUpdatableDevices()
        val currentlyUpdatable = mutableListOf<WifiDevice>()

        for (device in updatableDevices) {
            // With manualUpdate true, the readiness check is bypassed, so offline devices and
            // devices without an IP in the updatable list are returned too.
            if (isDeviceReadyToUpdate(device) || manualUpdate) {
                currentlyUpdatable.add(device)
            }
        }
        return currentlyUpdatable
    }

    fun getDelayedUpdatableDevices(): List<WifiDevice> {
        val updatableDevices = getAllUpdatableDevices()
        val delayedUpdatable = mutableListOf<WifiDevice>()

        for (device in updatableDevices) {
            // The delayed check requires the device not to be ready now, so no device lands in
            // both this list and getCurrentlyUpdatableDevices(false).
            if (isDeviceNeedsDelayedUpdate(device)) {
                delayedUpdatable.add(device)
            }
        }
        return delayedUpdatable
    }

    fun getAllUpdatableDevices(): List<WifiDevice> {
        val updatableDevices = mutableListOf<WifiDevice>()
        val firmwareVersions = getFirmwareVersions()

        // IDs unknown to DeviceManager, or devices with a null devVersion, are skipped, and a
        // repeated ID adds the device only once.
        val activeDeviceIds = WiFiEntityRepository.allIds()
        for (id in activeDeviceIds) {
            val device = DeviceManager.getDevice(id)
            if (device?.devVersion != null && !updatableDevices.asSequence().map { it.deviceId }.contains(device.deviceId)) {
                // Takes the first cached version of the same type; if none is cached, or its
                // firmwareVersion is null, the device is skipped and its status is left untouched.
                val version = firmwareVersions.firstOrNull { it.deviceType == device.deviceType }

                if(version?.firmwareVersion != null) {
                    // A device at the latest version, or with an unparseable version (see
                    // isDeviceHasLatestVersion), is marked as not needing an update; a device with
                    // status 3 is neither flagged nor returned.
                    if (isDeviceHasLatestVersion(device, version.firmwareVersion!!)) {
                        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, false)
                    } else if (DeviceFirmwareStatusRepository.getStatusImmediately(device.deviceId) != 3) {
                        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, true)
                        updatableDevices.add(device)
                    }
                }
            }
        }
        return updatableDevices
    }

    fun getCurrentVersionOfFirmware(device: WifiDevice): String =
            try {
                val info = device.devVersion!!
                // Takes the text between the first "(" and the first ")"; for example, "abc
                // (1.2.3)" gives indices 5 and 10 and so "1.2.3". A null devVersion or a missing
                // ")" throws and yields "-", while a missing "(" makes the start index 0.
                info.substring(info.indexOf("(") + 1, info.indexOf(")"))
            } catch (exc: Exception) {
                "-"
            }

    fun getFirmwareStatus(device: WifiDevice): Observable<Pair<Int, String>> {
        // Each emission of the status list yields one (status, latestVersion) pair, and
        // consecutive equal pairs are dropped at the end.
        return DeviceFirmwareStatusRepository.getStatuses()
                .flatMap { statusesList ->
                    val hasFirmwareStatus = statusesList
                            .map { it.deviceId }
                            .contains(device.deviceId)

                    if (!hasFirmwareStatus) {
                        // When the device has no stored status yet, the latest version is fetched
                        // first; that call writes the needs-update flag, so the status read
                        // afterward exists.
                        updateFirmwareVersion(device)
                                .flatMapObservable {
                                    Observable.just(DeviceFirmwareStatusRepository.getStatusImmediately(device.deviceId))
                                }
                    } else {
                        Observable.just(DeviceFirmwareStatusRepository.getStatusImmediately(device.deviceId))
                    }
                }
                .doOnNext { status ->
                    if (isDeviceHasLatestVersion(device, getLatestVersionOfFirmware(device))) {
                        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, false)
                    }
                    // don't override update status for devices with latest state
                    if (status == 1 && !isDeviceHasLatestVersion(device, getLatestVersionOfFirmware(device))) {
                        // Both checks read the cached latest version; status 1 on an outdated
                        // device sets needs-update to true again.
                        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, true)
                    }
                }
                .flatMap { status ->
                    Observable.just(Pair(status, getLatestVersionOfFirmware(device)))
                }
                .distinctUntilChanged()
    }

    fun allDevicesUpdateManuallyFinished(success: Boolean) {
        // A failed run stores 4, the same value scheduleLater stores.
        DeviceFirmwareDelayedUpdateRepository.setDelayedUpdateStatus(if (success) { 1 } else 4)
    }

    private fun startDelayedUpdateService() {
        val driver = GooglePlayDriver(ValsavoApplication.mContext)
        val dispatcher = FirebaseJobDispatcher(driver)

        // The job window is given in seconds from now. For example, at 22:30 the start is 16200 s
        // (03:00) and the end is 23400 s (05:00).
        val startTime = getDelayedUpdateTime(true) / 1000
        val endTime = getDelayedUpdateTime(false) / 1000

        val job = dispatcher.newJobBuilder()
                .setService(FirmwareDelayedJobService::class.java)
                .setTag("firebase_delayed_job_tag")
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setLifetime(Lifetime.FOREVER)
                .setRecurring(false)
                .setTrigger(Trigger.executionWindow(startTime, endTime))
                .setReplaceCurrent(true)
                .build()

        // With a fixed tag and setReplaceCurrent(true), scheduling again replaces the earlier
        // delayed job instead of adding another.
        dispatcher.schedule(job)
    }

    private fun getDelayedUpdateTime(start: Boolean): Int {
        val status = DeviceFirmwareDelayedUpdateRepository.getDelayedUpdateStatus()
        // update planned right now
        if (status == 3) {
            // For status 3 the window is 0 to 60000 ms, so the job may run within a minute.
            return if (start) 0 else TimeUnit.MINUTES.toMillis(1).toInt()
        } else {
            val now = Calendar.getInstance()
            val nowDate = now.time

            // Before 03:00 today's window is used; at 01:00 this gives a start of 2 h and an end
            // of 4 h. From 03:00 on, tomorrow is used, so at 04:00 the start is 23 h and the end
            // is 25 h.
            if (now.get(Calendar.HOUR_OF_DAY) >= 3) {
                now.add(Calendar.DATE, 1)
            }

            now[Calendar.HOUR_OF_DAY] = if (start) 3 else 5
            now[Calendar.MINUTE] = 0
            now[Calendar.SECOND] = 0
            val newDate = now.time

            // The largest offset is about 26 h, or 93,600,000 ms, which fits in an Int.
            return (newDate.time - nowDate.time).toInt()
        }
    }

    /**
     * Reads the cached value only, with no network request.
     */
    private fun getLatestVersionOfFirmware(device: WifiDevice): String =
            DeviceFirmwareVersionRepository.getFirmwareVersion(device.deviceType)

    private fun uploadFirmwareToDevice(device: WifiDevice): Single<Pair<String, Boolean>> =
            DeviceFirmwareRepository.uploadFirmwareToDevice(device)
                    .map { success -> Pair(device.deviceId, success) }

    private fun downloadDeviceFirmware(device: WifiDevice): Single<Boolean> =
            updateFirmwareVersion(device)
                    .flatMap {
                        when (device.deviceIp) {
                            // The version refresh and its flag update still happen even when the
                            // IP is null and the download is skipped.
                            null -> Single.just(false)
                            else -> DeviceFirmwareRepository.downloadFirmware(device)
                        }
                    }

    private fun getFirmwareVersions(): List<DeviceFirmwareVersion> =
            DeviceFirmwareVersionRepository.getFirmwareVersions(getAllDeviceTypes())

    /**
     * getFirmwareStatus also uses this, so the needs-update flag is written whenever a version is
     * fetched.
     */
    internal fun updateFirmwareVersion(device: WifiDevice): Single<String> =
            DeviceFirmwareVersionRepository.updateFirmwareVersion(device.deviceType)
                    .doOnSuccess { version ->
                        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, !isDeviceHasLatestVersion(device, version))
                    }

    /**
     * Callers ignore the returned list and only wait for it to succeed.
     */
    private fun updateFirmwareVersions(): Single<List<DeviceFirmwareVersion>> =
            DeviceFirmwareVersionRepository.updateFirmwareVersions(getAllDeviceTypes())

    private fun clearNotNeededFirmwares() {
        // Versions are trimmed to known types, firmware files are kept only for types that still
        // need updating, and statuses are kept only for known IDs; the second step writes flags
        // again through getAllUpdatableDevices.
        DeviceFirmwareVersionRepository.clearFirmwareVersionsExcept(getAllDeviceTypes())
        DeviceFirmwareRepository.deleteFirmwaresExcept(getAllUpdatableDevices().map { it.deviceType })
        DeviceFirmwareStatusRepository.clearFirmwareStatusesExcept(getAllDeviceIds())
    }

    private fun getAllDeviceTypes(): List<String> {
        return WiFiEntityRepository.allTypes().toList()
    }

    private fun getAllDeviceIds(): List<String> {
        return WiFiEntityRepository.allIds().toList()
    }

    private fun isDeviceHasLatestVersion(device: WifiDevice, latestVersion: String): Boolean {
        val currentVersion = getCurrentVersionOfFirmware(device)
        // A "-" result counts as latest, so a device whose version cannot be parsed is never
        // offered an update.
        return currentVersion == latestVersion ||
                currentVersion == "-"
    }

    private fun isDeviceReadyToUpdate(device: WifiDevice): Boolean {
        val status = DeviceFirmwareStatusRepository.getStatusImmediately(device.deviceId)
        // Status 3 always blocks an immediate update, whatever the device's state.
        return if (status == 3) {
            false
        } else if (device.isOnline() && device.deviceIp != null) {
            if (device is WifiRele) {
                // A WifiRele is ready only when pact is exactly 0f; other devices defer to the
                // repository.
                return device.pact == 0f
            } else {
                DeviceFirmwareRepository.isDeviceUpdatable(device)
            }
        } else {
            false
        }
    }

    private fun isDeviceNeedsDelayedUpdate(device: WifiDevice): Boolean {
        // Needs all of these: not ready now, stored status 2, online, and a known IP.
        if (!isDeviceReadyToUpdate(device) &&
                DeviceFirmwareStatusRepository.getStatusImmediately(device.deviceId) == 2 &&
                device.isOnline() &&
                device.deviceIp != null) {
            val releasedTime = DeviceFirmwareVersionRepository.getFirmwareVersionReleasedTime(device.deviceType)
            // firmware released less than a day ago is not offered for delayed update yet
            if (System.currentTimeMillis() - releasedTime < TimeUnit.DAYS.toMillis(1)) {
                return false
            }
            // Past the one-day age check, the repository makes the final decision.
            return DeviceFirmwareRepository.isDeviceUpdatable(device)
        }
        return false
    }
}
