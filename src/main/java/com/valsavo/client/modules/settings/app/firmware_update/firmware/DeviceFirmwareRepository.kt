/*
 * Keeps a local cache of Wi‑Fi device firmware images and sends them to devices over their direct
 * IP API. Images are fetched from the firmware API and written under the app's files folder as
 * deviceType_firmwareType_version. Writing a new image first deletes any cached file whose name
 * contains both the device type and the firmware type. The firmware type is asked of the device
 * and falls back to "fota.bin". Each download entry point returns true at once when the expected
 * file already exists, and otherwise reports success by whether that file exists after the
 * download. Device‑based uploads read the file found by the same device type, firmware type and
 * current version lookup, and record the outcome in DeviceFirmwareStatusRepository.
 */
package com.valsavo.client.modules.settings.app.firmware_update.firmware

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.DeviceDirectApi
import com.valsavo.client.api.apis.FirmwareApi
import com.valsavo.client.base.devices.wifi.model.PowerStrip
import com.valsavo.client.base.devices.wifi.model.WallSwitch2
import com.valsavo.client.base.devices.wifi.model.WallSwitch3
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiLightBand
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.repositories.devices.firmware.DeviceFirmwareStatusRepository
import com.valsavo.client.repositories.devices.firmware.DeviceFirmwareVersionRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.apache.commons.io.FileUtils
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Stateless apart from the cache folder on disk, so every caller shares the same set of cached
 * images.
 */
object DeviceFirmwareRepository {

    /**
     * Both APIs are resolved lazily through Di on first use, not when the object is created.
     */
    private val firmwareApi: FirmwareApi by Di.inject()
    private val deviceDirectApi: DeviceDirectApi by Di.inject()

    /**
     * isDeviceUpdatable compares exact runtime class names, so a subclass of any of these types is
     * not counted as updatable.
     */
    private val deviceClassNames = listOf(
        WifiRele::class.java.name,
        WifiStick::class.java.name,
        WifiLamp::class.java.name,
        WifiLightBand::class.java.name,
        PowerStrip::class.java.name,
        WallSwitch2::class.java.name,
        WallSwitch3::class.java.name
    )

    private const val FIRMWARES_FOLDER_NAME = "firmwaresFolder"

    /**
     * Built when the object is first touched, which needs ValsavoApplication.context to be set by
     * then.
     */
    private val firmwaresFolder = File(ValsavoApplication.context.filesDir.absolutePath, FIRMWARES_FOLDER_NAME)

    /**
     * A null deviceType makes the !! below throw inside runCatching, so it ends in the failure
     * branch. On success the result is true whenever no exception escapes the block, whatever the
     * save returned.
     */
    private suspend fun downloadDeviceFirmware(device: WifiDevice, firmwareType: String): Boolean {
        Timber.d("downloadFirmware() called with: device = [${device.naturalId}], firmwareType = [$firmwareType]")

        val deviceType: String? = device.deviceType

        return kotlin.runCatching {
            val firmwareVersion = DeviceFirmwareVersionRepository.getFirmwareVersion(deviceType!!)
            // The downloading flag for this type is set to false before the request and set to
            // true only after the image is saved.
            DeviceFirmwareStatusRepository.setDevicesFirmwareIsDownloading(deviceType, false)
            val firmwareApiICall = firmwareApi.downloadFirmware(deviceType, firmwareVersion, firmwareType)
            if (saveLatestFirmwareOnStorage(deviceType, firmwareApiICall.byteStream(), firmwareType)) {
                DeviceFirmwareStatusRepository.setDevicesFirmwareIsDownloading(deviceType, true)
            }
        }.fold(onSuccess = {
            true
        }, onFailure = {
            val downloading = DeviceFirmwareStatusRepository.getStatus(device.naturalId)
            if (downloading == 3) {
                deviceType?.let { DeviceFirmwareStatusRepository.setDevicesFirmwareIsDownloading(it, true) }
            }
            false
        })
    }

    /**
     * Any exception from the request or the save gives false. An IOException handled inside
     * saveFirmwareOnStorage still yields true here, so callers check that the file exists instead.
     */
    private suspend fun downloadFirmwareFromApi(
        devType: String,
        firmwareType: String,
        firmwareVersion: String
    ): Boolean {

        return kotlin.runCatching {
            val firmwareApiICall = firmwareApi.downloadFirmware(devType, firmwareVersion, firmwareType)
            saveFirmwareOnStorage(devType, firmwareApiICall.byteStream(), firmwareType, firmwareVersion)
            true
        }.getOrDefault(false)

    }

    /**
     * For example, type "abc", firmware type "fota.bin" and version "1.0" give
     * ".../firmwaresFolder/abc_fota.bin_1.0".
     */
    private fun firmwarePath(deviceType: String, firmwareType: String, firmwareVersion: String): String =
        "${firmwaresFolder.absolutePath}/${deviceType}_${firmwareType}_$firmwareVersion"


    private fun firmwareFile(deviceType: String, firmwareType: String, firmwareVersion: String): File {
        Timber.d("getFirmware() called with: deviceType = [$deviceType], firmwareType = [$firmwareType], firmwareVersion = [$firmwareVersion]")

        return File(firmwarePath(deviceType, firmwareType, firmwareVersion))
    }

    /**
     * Looks up the current version for the type, so the returned File may point to an image that
     * has not been downloaded yet.
     */
    private suspend fun findFirmwareFile(deviceType: String, firmwareType: String): File {
        Timber.d("getFirmware() called with: deviceType = [$deviceType], firmwareType = [$firmwareType]")

        val firmwareVersion = DeviceFirmwareVersionRepository.getFirmwareVersion(deviceType)

        return File(firmwarePath(deviceType, firmwareType, firmwareVersion))
    }

    private suspend fun saveFirmwareOnStorage(
        deviceType: String,
        inputStream: InputStream,
        firmwareType: String,
        firmwareVersion: String
    ): Boolean {
        return try {
            // mkdir creates only the last folder level; filesDir is expected to exist already.
            firmwaresFolder.mkdir()
            val newFirmware = File(firmwarePath(deviceType, firmwareType, firmwareVersion))

            // Matching is by substring, so every cached version for this type and firmware pair is
            // removed before the new one is written.
            firmwaresFolder.listFiles { _: File, name -> name.contains(deviceType) && name.contains(firmwareType) }
                ?.forEach { FileUtils.deleteQuietly(it) }

            withContext(dispatcherIO) {
                newFirmware.createNewFile()
            }
            try {
                // A partly written file is removed so the existence checks used by callers never
                // treat a truncated image as cached. The exception is then rethrown to the outer
                // catch, which returns false.
                FileUtils.copyInputStreamToFile(inputStream, newFirmware)
            } catch (ex: IOException) {
                FileUtils.deleteQuietly(newFirmware)
                throw ex
            }
            true
        } catch (ex: IOException) {
            false
        } finally {
            // Runs on both success and failure, so this method always closes the stream.
            withContext(dispatcherIO) {
                inputStream.close()
            }
        }
    }

    /**
     * Same steps as saveFirmwareOnStorage, but the version in the file name comes from
     * DeviceFirmwareVersionRepository and is not passed in.
     */
    private suspend fun saveLatestFirmwareOnStorage(
        deviceType: String,
        inputStream: InputStream,
        firmwareType: String
    ): Boolean {
        return try {
            firmwaresFolder.mkdir()
            val firmwareVersion = DeviceFirmwareVersionRepository.getFirmwareVersion(deviceType)
            val newFirmware = File(firmwarePath(deviceType, firmwareType, firmwareVersion))

            firmwaresFolder.listFiles { _: File, name -> name.contains(deviceType) && name.contains(firmwareType) }
                ?.forEach { FileUtils.deleteQuietly(it) }

            withContext(dispatcherIO) {
                newFirmware.createNewFile()
            }
            try {
                FileUtils.copyInputStreamToFile(inputStream, newFirmware)
            } catch (ex: IOException) {
                FileUtils.deleteQuietly(newFirmware)
                throw ex
            }
            true
        } catch (ex: IOException) {
            false
        } finally {
            withContext(dispatcherIO) {
                inputStream.close()
            }
        }
    }

    /**
     * A file is kept if its name without extension contains any listed type. An empty list deletes
     * every file, and a missing folder makes listFiles return null so nothing happens. For
     * example, "abc_fota.bin_1.0" loses ".0", and the check then runs on "abc_fota.bin_1".
     */
    fun deleteFirmwaresExcept(deviceTypes: List<String>) {
        firmwaresFolder.listFiles()?.let {
            firmwaresFolder.listFiles().orEmpty().forEach { file ->
                var shouldDelete = true
                deviceTypes.forEach { deviceType ->
                    if (file.nameWithoutExtension.contains(deviceType)) {
                        shouldDelete = false
                    }
                }
                if (shouldDelete) {
                    FileUtils.deleteQuietly(file)
                }
            }
        }
    }

    suspend fun downloadFirmware(device: WifiDevice): Boolean {
        val deviceType: String? = device.deviceType

        @Suppress("BlockingMethodInNonBlockingContext")
        Timber.i("downloadFirmware device.deviceType $deviceType id ${device.naturalId}")

        val firmwareType: String =
            try {
                // A device with no IP, a null reply or any exception all fall back to "fota.bin".
                device.deviceIp?.let { deviceDirectApi.getDeviceFirmwareType(it) } ?: "fota.bin"
            } catch (e: Exception) {
                "fota.bin"
            }
                .takeIf {
                    // The firmware type reported by the device becomes part of a file path, so a
                    // reply containing "Welcome to Valsavo" or anything that is not a bare file
                    // name (empty, containing a NUL, or with separators such as "../x") is
                    // replaced by "fota.bin".
                    !it.contains("Welcome to Valsavo") && isPlainFileName(it)
                } ?: "fota.bin"

        // With a null device type the cache check is skipped and the code goes straight to
        // downloading.
        deviceType?.let { findFirmwareFile(it, firmwareType) }
            ?.takeIf { it.exists() }?.let {
                return true
            }

        // The download's Boolean result is ignored; whether the file exists afterwards decides the
        // return value.
        downloadDeviceFirmware(device, firmwareType)

        return findFirmwareFile(deviceType!!, firmwareType)
            .exists()
    }

    fun isDeviceUpdatable(device: WifiDevice): Boolean = deviceClassNames.contains(device.javaClass.name)

    /**
     * File.name keeps only the text after the last separator, so "a/b" gives "b" and is rejected,
     * while "fota.bin" is accepted.
     */
    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && !name.contains('\u0000') && File(name).name == name


    suspend fun uploadFirmwareToDevice(device: WifiDevice): Boolean {
        // Returns false without changing the needs‑update status when the device has no IP.
        if (device.deviceIp == null) return false
        val deviceType: String? = device.deviceType
        return kotlin.runCatching {

            val firmwareType: String =
                try {
                    deviceDirectApi.getDeviceFirmwareType(device.deviceIp!!) ?: "fota.bin"
                } catch (e: Exception) {
                    "fota.bin"
                }
                    .takeIf {
                        !it.contains("Welcome to Valsavo") && isPlainFileName(it)
                    } ?: "fota.bin"

            // A null device type leaves file null, so the !! below throws and the failure branch
            // marks the device as still needing an update.
            val file = deviceType?.let { findFirmwareFile(it, firmwareType) }

            val result = deviceDirectApi.uploadFirmwareToDevice(
                deviceIp = device.deviceIp!!,
                firmwareType = firmwareType,
                body = file!!.asRequestBody("application".toMediaTypeOrNull())
            )

            // Because runCatching is inline, this returns from the whole method, leaving the
            // needs‑update status unchanged on an unsuccessful HTTP reply.
            if (!result.isSuccessful) return false

            DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, false)
            true
        }.getOrElse {
            Timber.w(it)
            DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, true)
            false
        }
    }

    /**
     * Always uses the "fota.bin" firmware type and the exact version given, with no lookup of the
     * current version.
     */
    suspend fun downloadFirmware(devType: String, version: String): Boolean {

        firmwareFile(devType, "fota.bin", version)
            .takeIf { it.exists() }?.let {
                return true
            }

        downloadFirmwareFromApi(devType, "fota.bin", version)

        return firmwareFile(devType, "fota.bin", version)
            .exists()
    }

    /**
     * Sends the exact cached file for the given type, firmware type and version. Unlike the
     * device‑only overload, it changes no status flags, and exceptions (including a null deviceIp)
     * reach the caller.
     */
    suspend fun uploadFirmwareToDevice(
        device: WifiDevice,
        rfDevType: String,
        firmwareType: String,
        firmwareVersion: String
    ): Boolean {
        val file = firmwareFile(rfDevType, firmwareType, firmwareVersion)
        return deviceDirectApi.uploadFirmwareToDevice(
            deviceIp = device.deviceIp!!,
            firmwareType = firmwareType,
            body = file.asRequestBody("application".toMediaTypeOrNull())
        )
            .isSuccessful
    }
}
