/*
 * Downloads firmware images for Wi-Fi devices, caches them as files under the app's files
 * directory, and uploads them to devices over HTTP. The public downloadFirmware first asks the
 * device for its firmware type, then either reuses a cached file or fetches and saves a new one.
 * uploadFirmwareToDevice reads the file at the same path and posts it to the device. Both flows
 * log analytics events and update DeviceFirmwareStatusRepository from their Rx lifecycle
 * callbacks. File names come from getFilePath and include the version that
 * DeviceFirmwareVersionRepository reports at the moment of each call.
 */
package com.valsavo.client.repositories.firmware

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.wifiDevices.localModels.devices.PowerStrip
import com.valsavo.client.wifiDevices.localModels.devices.WallSwitch2
import com.valsavo.client.wifiDevices.localModels.devices.WallSwitch3
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp
import com.valsavo.client.wifiDevices.localModels.devices.WifiLightBand
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.IOException
import java.io.InputStream

object DeviceFirmwareRepository {

    private const val FIRMWARES_FOLDER_NAME = "firmwaresFolder"
    /**
     * The folder is not created here; saveFirmwareOnStorage creates it with mkdir before each
     * write.
     */
    private val firmwaresFolder =
        File(ValsavoApplication.mContext.filesDir.absolutePath, FIRMWARES_FOLDER_NAME)
    private val analyticInteractor = AnalyticsInteractor()

    private val UPDATABLE_DEVICES_CLASSES = listOf(
        WifiRele::class.java.name,
        WifiStick::class.java.name,
        WifiLamp::class.java.name,
        WifiLightBand::class.java.name,
        PowerStrip::class.java.name,
        WallSwitch2::class.java.name,
        WallSwitch3::class.java.name
    )
    var isFirmwaresUpdating = false

    /**
     * Compares exact runtime class names, so a subclass of a listed class does not count as
     * updatable.
     */
    fun isDeviceUpdatable(device: WifiDevice) = device.javaClass.name in UPDATABLE_DEVICES_CLASSES

    /**
     * Only builds the path from the current version and does not check that the file exists;
     * getFilePath can throw IOException.
     */
    fun getFirmware(deviceType: String, firmwareType: String): File {
        val firmwareVersion = DeviceFirmwareVersionRepository.getFirmwareVersion(deviceType)
        return File(getFilePath(deviceType, firmwareType, firmwareVersion))
    }

    fun downloadFirmware(device: WifiDevice): Single<Boolean> {
        return RetrofitService.device.getDeviceFirmwareType(device.deviceIp)
            .flatMap { firmwareType ->
                Single.just(Pair(getFirmware(device.deviceType, firmwareType), firmwareType))
            }.flatMap {
                // Any existing file at the path counts as downloaded and emits true; its contents
                // are not checked.
                if (it.first.exists()) {
                    return@flatMap Single.just(true)
                } else {
                    return@flatMap downloadFirmware(
                        device,
                        it.second
                    )
                }
            }
    }

    fun uploadFirmwareToDevice(device: WifiDevice): Single<Boolean> {
        // If deviceIp is null, nothing is requested or logged and the method falls through to
        // return false.
        device.deviceIp?.let {
            // Errors from the type lookup or the upload become a false result through
            // onErrorReturnItem, so doOnSuccess sees false and marks the device as needing an
            // update.
            return RetrofitService.device.getDeviceFirmwareType(it)
                .flatMapCompletable { firmwareType ->
                    return@flatMapCompletable RetrofitService.firmware.uploadFirmwareToDevice(
                        device.deviceIp,
                        firmwareType,
                        RequestBody.create(
                            "application".toMediaTypeOrNull(),
                            getFirmware(device.deviceType, firmwareType)
                        )
                    )
                }
                .toSingleDefault(true)
                .onErrorReturnItem(false)
                .doOnSubscribe {
                    analyticInteractor.startUpdatingEvent(
                        device.deviceType,
                        if (UserSettingsHolder.isAutoUpdateEnabled) "auto_update" else "manual_update"
                    )
                    DeviceFirmwareStatusRepository.setDeviceIsUpdating(device)
                }
                .doOnSuccess {
                    analyticInteractor.completeUpdatingEvent(it)
                    // A successful upload (true) clears the needs-update flag, and a failed one
                    // (false) sets it.
                    DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, !it)
                }
                .doOnError {
                    analyticInteractor.completeUpdatingEvent(false)
                    DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, true)
                }
                .doOnDispose {
                    // On disposal, the device is marked as needing an update only while its status
                    // still reads 3.
                    if (DeviceFirmwareStatusRepository.getStatusImmediately(device.deviceId) == 3)
                        DeviceFirmwareStatusRepository.setDeviceNeedsUpdate(device, true)
                }
        }
        return Single.just(false)
    }

    internal fun downloadFirmware(
        device: WifiDevice,
        firmwareType: String
    ): Single<Boolean> {
        // The version is looked up here and again in saveFirmwareOnStorage, so if it changes
        // between the two lookups the file is saved under the newer name.
        return RetrofitService.firmware.downloadFirmware(
            device.deviceType, DeviceFirmwareVersionRepository.getFirmwareVersion(
                device.deviceType
            ), firmwareType
        )
            .flatMap {
                // saveFirmwareOnStorage takes ownership of the stream and closes it.
                saveFirmwareOnStorage(device.deviceType, it.byteStream(), firmwareType)
            }
            .doOnSubscribe {
                analyticInteractor.startDownloadEvent(
                    device.deviceType,
                    DeviceFirmwareVersionRepository.getFirmwareVersion(device.deviceType),
                    firmwareType
                )
                // The downloading flag is set with false on subscribe, and with true once the
                // Single succeeds or fails, or on disposal while the status is 3.
                DeviceFirmwareStatusRepository.setDevicesFirmwareIsDownloading(device.deviceType, false)
            }
            .doOnError {
                analyticInteractor.completeDownloadEvent(false, it.localizedMessage)
            }
            .doOnSuccess {
                analyticInteractor.completeDownloadEvent(it)
            }
            .doOnEvent { _, _ ->
                DeviceFirmwareStatusRepository.setDevicesFirmwareIsDownloading(device.deviceType, true)
            }
            .doOnDispose {
                if (DeviceFirmwareStatusRepository.getStatusImmediately(device.deviceId) == 3)
                    DeviceFirmwareStatusRepository.setDevicesFirmwareIsDownloading(device.deviceType, true)
            }
    }

    internal fun saveFirmwareOnStorage(
        deviceType: String,
        inputStream: InputStream,
        firmwareType: String
    )
            : Single<Boolean> {
        // An IOException, including one from getFilePath, produces false instead of an error, and
        // the stream is closed in every case.
        return Single.create { emitter ->
            try {
                firmwaresFolder.mkdir()
                val firmwareVersion = DeviceFirmwareVersionRepository.getFirmwareVersion(deviceType)
                val newFile = File(getFilePath(deviceType, firmwareType, firmwareVersion))
                // Removes every cached file whose name contains both strings, so older versions of
                // this pair are dropped. Because it matches substrings, deviceType "lamp" also
                // matches files for "lamp2".
                firmwaresFolder.listFiles { _, name ->
                    name.contains(deviceType) && name.contains(
                        firmwareType
                    )
                }.forEach {
                    FileUtils.deleteQuietly(it)
                }
                newFile.createNewFile()
                // Copies into the file created just above and overwrites anything at that path.
                FileUtils.copyInputStreamToFile(inputStream, newFile)
                emitter.onSuccess(true)
            } catch (e: IOException) {
                emitter.onSuccess(false)
            } finally {
                inputStream.close()
            }

        }
    }

    internal fun getFilePath(
        deviceType: String,
        firmwareType: String,
        firmwareVersion: String
    ): String {
        // For example, "lamp", "esp" and "1.2" give "lamp_esp_1.2", with no extension.
        val fileName = deviceType + "_" + firmwareType + "_" + firmwareVersion
        val file = File(firmwaresFolder, fileName)
        // Rejects names whose parts contain path separators or "..". For example, deviceType
        // "../x" would resolve outside the folder and throws here.
        if (file.canonicalFile.parentFile != firmwaresFolder.canonicalFile) {
            throw IOException("Firmware file name is not within the firmwares folder: $fileName")
        }
        return firmwaresFolder.absolutePath + "/" + fileName
    }

    fun deleteFirmwaresExcept(deviceTypes: List<String>) {
        firmwaresFolder.listFiles()?.forEach { file ->
            var deletable = true
            deviceTypes.forEach { type ->
                if (file.nameWithoutExtension.contains(type))
                    deletable = false
            }
            if (deletable) {
                FileUtils.deleteQuietly(file)
            }
        }
    }
}
