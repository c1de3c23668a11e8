/*
 * Keeps a local cache of firmware files under the app's files folder, one file per device type,
 * firmware type and version, and sends those files to devices. ensureFirmware asks the device for
 * its firmware type and looks for the cached file. If the file is missing, it calls
 * downloadFirmware, which fetches the file through RetrofitService and writes it with
 * saveFirmwareOnStorage. uploadFirmwareToDevice posts the cached file to the device's IP. Each
 * step rebuilds the path from DeviceFirmwareVersionRepository, so a lookup finds a saved file only
 * while that version stays the same.
 */
package com.valsavo.client.modules.app_settings.firmware_update.firmware

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.base.devices.wifi.model.PowerStrip
import com.valsavo.client.base.devices.wifi.model.WallSwitch2
import com.valsavo.client.modules.devices.wifi.localModels.devices.WallSwitch3
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiLightBand
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick

import java.io.File
import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.apache.commons.io.FileUtils

import timber.log.Timber

object DeviceFirmwareRepository {

    private const val FIRMWARES_FOLDER_NAME = "firmwaresFolder"

    /**
     * Matched against the device's runtime class name, so subclasses of these classes are not
     * matched.
     */
    private val supportedDeviceClasses = listOf(
        WifiRele::class.java.name,
        WifiStick::class.java.name,
        WifiLamp::class.java.name,
        WifiLightBand::class.java.name,
        PowerStrip::class.java.name,
        WallSwitch2::class.java.name,
        WallSwitch3::class.java.name
    )

    // Local folder for downloaded firmwares
    private val firmwaresFolder = File(
        ValsavoApplication.appContext().filesDir.absolutePath,
        FIRMWARES_FOLDER_NAME
    )

    private suspend fun downloadFirmware(device: WifiDevice, firmwareType: String): Boolean {
        Timber.d("downloadFirmware() called with: device = [${device.deviceId}], firmwareType = [${firmwareType}]")
        // Any exception from the version lookup, the download or the save makes the whole block
        // fail, and the method then returns false.
        return if (runCatching {
                val firmwareVersion =
                    DeviceFirmwareVersionRepository.getFirmwareVersion2(device.deviceType)

                // The status is set to false before the download and back to true only after the
                // file is saved.
                DeviceFirmwareStatusRepository.updateStatus(device.deviceType, false)
                val body = RetrofitService.firmware.downloadFirmware(
                    device.deviceType,
                    firmwareVersion,
                    firmwareType
                )

                if (!saveFirmwareOnStorage(device.deviceType, body.byteStream(), firmwareType)) {
                    throw IOException("Firmware file was not saved")
                }
                DeviceFirmwareStatusRepository.updateStatus(device.deviceType, true)
            }.isSuccess
        ) {
            true
        } else {
            // On failure the status returns to true only when getStatus reports 3; otherwise it
            // stays false.
            if (DeviceFirmwareStatusRepository.getStatus(device.deviceId) == 3) {
                DeviceFirmwareStatusRepository.updateStatus(device.deviceType,
                    true)
            }
            false
        }
    }

    /**
     * Builds the name as type_firmwareType_version, e.g. "T1", "fota.bin", "2" gives
     * "<folder>/T1_fota.bin_2".
     */
    private fun getFirmwarePath(deviceType: String, firmwareType: String, version: String): String {
        val path = firmwaresFolder.absolutePath + "/$deviceType" + "_${firmwareType}_" + version
        val base = firmwaresFolder.canonicalFile
        val target = File(path).canonicalFile
        // Rejects paths that canonicalize to the folder itself or escape it, such as a device type
        // containing "../" segments.
        if (target == base || !target.toPath().startsWith(base.toPath())) {
            throw IOException("Firmware path is outside of the firmwares folder")
        }
        return path
    }

    private suspend fun getFirmware(deviceType: String, firmwareType: String): File {
        Timber.d("getFirmware() called with: deviceType = [${deviceType}], firmwareType = [${firmwareType}]")
        val firmwareVersion = DeviceFirmwareVersionRepository.getFirmwareVersion2(deviceType)
        return File(getFirmwarePath(deviceType, firmwareType, firmwareVersion))
    }

    private suspend fun saveFirmwareOnStorage(
        deviceType: String,
        stream: InputStream,
        firmwareType: String,
    ): Boolean = try {
        // try to create folder
        firmwaresFolder.mkdir()
        val firmwareVersion = DeviceFirmwareVersionRepository.getFirmwareVersion2(deviceType)
        val file = File(getFirmwarePath(deviceType, firmwareType, firmwareVersion))
        // Matches by substring on both the device type and the firmware type, so files of earlier
        // versions are removed before the new one is written.
        fun matchesFirmware(
            file: File,
            name: String,
        ) = name.contains(deviceType) && name.contains(firmwareType)
        // Delete stored firmwares of this device and firmware type.
        firmwaresFolder.listFiles { file, name ->
            matchesFirmware(file,
                name)
        }.forEach {
            FileUtils.deleteQuietly(it)
        }
        file.createNewFile()
        try {
            FileUtils.copyInputStreamToFile(stream,
                file)
        } catch (e: IOException) {
            // Removes a partial file so a later exists() check does not treat it as a complete
            // firmware.
            FileUtils.deleteQuietly(file)
            throw e
        }
        true
    } catch (e: IOException) {
        false
    } finally {
        // The caller does not close the stream, so it is closed here on success and on failure.
        stream.close()
    }

    /**
     * Keeps a file only if its name without extension contains one of the given types. For
     * "T1_fota.bin_2" that name is "T1_fota", which still holds "T1". An empty list deletes every
     * file, and a missing folder deletes nothing.
     */
    fun deleteOtherFirmwares(deviceTypes: List<String>) {
        firmwaresFolder.listFiles()?.forEach {
            if (deviceTypes.none { acceptedDeviceType -> it.nameWithoutExtension.contains(acceptedDeviceType) }) {
                FileUtils.deleteQuietly(it)
            }
        }
    }

    suspend fun ensureFirmware(
        device: WifiDevice,
    ): Boolean {
        Timber.i("downloadFirmware device.deviceType ${device.deviceType} id ${device.deviceId}")

        // A null reply or a reply containing the welcome text falls back to "fota.bin".
        val firmwareType = RetrofitService.device.getDeviceFirmwareType(device.deviceIp)
            ?.takeUnless { it.contains("Welcome to Examplesmart") } ?: "fota.bin"

        // A cached file is a hit and needs no network call.
        return if (getFirmware(device.deviceType, firmwareType).exists()) true
        else {
            downloadFirmware(device, firmwareType)
            // The download's result is ignored; whether the file now exists decides the answer.
            getFirmware(device.deviceType, firmwareType).exists()
        }
    }

    fun isFirmwareSupported(device: WifiDevice): Boolean =
        device::class.java.name in supportedDeviceClasses


    suspend fun uploadFirmwareToDevice(device: WifiDevice): Boolean {

        // Without an IP it returns false and leaves the upload status unchanged.
        val deviceIp = device.deviceIp ?: return false

        return try {
            // Getting the firmware type from the device
            val firmwareType = RetrofitService.device.getDeviceFirmwareType(deviceIp)
                ?.takeUnless { it.contains("Welcome to Examplesmart") } ?: "fota.bin"
            val firmware = getFirmware(device.deviceType, firmwareType)
            val body = RequestBody.run {
                firmware.asRequestBody("application".toMediaTypeOrNull())
            }
            // Any failure here, including a missing or unreadable firmware file, goes to the catch
            // block.
            RetrofitService.firmware.uploadFirmwareToDevice(deviceIp, firmwareType, body)

            // On success the upload status is set to false; the catch block sets it to true.
            DeviceFirmwareStatusRepository.setUploadStatus(device, false)

            true
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            DeviceFirmwareStatusRepository.setUploadStatus(device, true)

            false
        }
    }

    // Does nothing.
    fun setEnabled(enabled: Boolean) {}
}
