package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.helper.getHouseId
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import kotlin.Lazy
import timber.log.Timber

class DeviceSettingsViewModel : ViewModel() {
    private val firmwareInteractor: FirmwareInteractor? = null
    private val deviceListInteractor: DeviceListInteractor? = null
    lateinit var device: Device
    private val ballValveStateInteractorLazy: Lazy<BallValveStateInteractor>? = null
    private val controllerConnectionManager: ControllerConnectionManager? = null
    private var deviceIcon: Bitmap? = null
    private val naturalId = ""
    private val deviceDaoLazy: Lazy<DeviceDao>? = null
    private val deviceMode = ""
    /**
     * Returns CCNotAvailable only for a 433 RF device bound to an unreachable local control
     * center; with an active house it otherwise always returns None, even when later steps fail.
     */
    private suspend fun deleteDevice2() : RemoveDialog {
        val activeHouse = houseManager.getActiveHouse() ?: return RemoveDialog.None
        if (device.localCCId != null && device.getDeviceType().is433Rf) {
            if (controllerConnectionManager!!.getAvailability() == ControllerAvailability.NONE || controllerConnectionManager.getAvailability() == null) {
                return RemoveDialog.CCNotAvailable
            }
        }
        // Detaches from the control center before any house deletion is uploaded.
        device.localCCId?.let { id -> controlCenterManager.detachDeviceFromCC(id) }
        try {
            val deviceList = deviceDao.getDevicesByNaturalId(naturalId, activeHouse.id)
            // If a "4in1" record shares the natural id, only that record is deleted and the
            // current device is not uploaded separately.
            val deviceFrom4In1 = deviceList.firstOrNull { it.deviceMode == "4in1" }
            if (deviceFrom4In1 != null) {
                HouseUploader.deleteDevice(deviceFrom4In1)
            } else {
                val wifiDeviceEntity =
                    WiFiEntityRepository.getDeviceByNaturalId(naturalId).firstOrNull()
                val deleteType = wifiDeviceEntity?.getDeletionType()
                // Non-common deletion types also remove RF devices of the active house: all of
                // them, or only the 433 or 868 band ones.
                if (deleteType != null && deleteType != WifiDeletionType.CommonWifiDeletionType) {
                    RfEntityRepository.getAllDevices(activeHouse.id).filter { rfEntity ->
                        when (deleteType) {
                            WifiDeletionType.LastAllTypesWifiDeletionType -> true
                            WifiDeletionType.Last433WifiDeletionType -> rfEntity.deviceType.is433Rf
                            WifiDeletionType.Last868WifiDeletionType -> rfEntity.deviceType.is868Rf
                            else -> false
                        }
                    }.forEach {
                        it.getLocalCCId()?.let { id -> controlCenterManager.detachDeviceFromCC(id) }
                        RfEntityRepository.markRemoved(it)
                        HouseUploader.deleteDevice(it)
                    }
                }
                HouseUploader.deleteDevice(device)
            }
        } catch (t: Throwable) {
            // Failures are only logged, so the Wi-Fi and cloud cleanup below still runs.
            Timber.e("Ошибка удаления устройства ${t.localizedMessage}")
        }

        // Errors from this cleanup are ignored.
        try {
            wifiDeviceManager.updateHouse()
            wifiDeviceManager.removeDevice(naturalId)
            WebSocketCloudClient.getInstance().removeDevice(naturalId)
        } catch (t: Throwable) {

        }
        return RemoveDialog.None
    }

    /**
     * An inactive device is deleted at once with a progress state; an active one gets the ZWave
     * dialog.
     */
    private fun chooseRemoveDialog(deviceCC: IBaseCC) : RemoveDialog {
        return if (!deviceCC.isActive()) {
            // Если устройство не в сети, то удаляем его
            controlCenterManager.deviceDeleteManager
                .deleteDevice(deviceCC.getId(), deviceCC.getHouseId())
            RemoveDialog.Progress
        } else {
            RemoveDialog.ZWave
        }
    }
}
