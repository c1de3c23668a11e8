package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.cc.toCC
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.add_device.cam.utils.WifiUtils
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.HomeKitPassword
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// This file holds part 6 of 9 of the DeviceSettingsViewModel class: the HomeKit pairing and
// clipboard actions, the remove-device flow, the reset, mode-saving, auto-off timer, lock and
// invert-drive actions. Members declared in other parts that this part uses:
// private suspend fun deleteDevice2(): RemoveDialog
// private fun chooseRemoveDialog(cc: IBaseCC): RemoveDialog?
// private fun getBallValveStateInteractor(): BallValveStateInteractor
// val houseManager: HouseManager
// val naturalId: String
// companion object (toClassWifiDevice)
@StabilityInferred(parameters = 0)
class DeviceSettingsViewModel : ViewModel() {

    private val deviceListInteractor = DeviceListInteractor()
    private val deviceModeInteractor = DeviceModeInteractor()

    private val deviceMode: String

    lateinit var device: Device
    private var deviceIcon: Bitmap? = null
    private var pendingInterval: Int? = null

    private var wifiDevice: WifiDevice? = null

    private var invertDrive: Boolean? = null

    fun homeKitClicked(callback: (Bitmap?) -> Unit) {
        val clipboard = ValsavoApplication.context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val clip = ClipData.newPlainText("Пароль скопирован в буфер обмена", HomeKitPassword.get(device.naturalId))
        clipboard.setPrimaryClip(clip)            // поставить password в clipboard

        val image = deviceIcon

        // Pairing mode is requested only when an icon is loaded; without one the callback gets
        // null. The password is copied either way.
        if (image != null) {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(device.naturalId, "homekit:pairing", true)
            }

            callback(image)
        } else {
            callback(null)
        }
    }

    fun homeKitClosed() {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(device.naturalId, "homekit:pairing", false)
        }
    }

    fun isWirelessSensorsAvailable(): Boolean {
        // The quotes around the connected network name are stripped before comparing it with the
        // stored SSID.
        val ssid = WifiUtils.getInstance().connectWifiName.replace("\"", "")

        return wifiDevice != null && wifiDevice?.wifiSsid == ssid
    }

    fun removedClicked(callback: (RemoveDialog) -> Unit) {
        applicationScope.launch {
            // With no active house the coroutine ends and the callback is never called.
            val house = houseManager.getActiveHouse() ?: return@launch
            try {
                var dialog: RemoveDialog? = null

                // Only cc_sub devices get a dialog from chooseRemoveDialog; any other class, or a
                // null choice, falls back to deleteDevice2.
                if (DeviceEntityRepository.getDeviceByNaturalId(house.id, naturalId).firstOrNull()?.deviceClass == DeviceClass.cc_sub.type) {
                    val deviceClass = DeviceEntityRepository.getDeviceByNaturalId(house.id, naturalId).firstOrNull()?.let{
                        it.toCC()
                    } as? IBaseCC

                    if (deviceClass != null) {
                        dialog = chooseRemoveDialog(deviceClass)
                    }
                }

                if (dialog == null) {
                    dialog = deleteDevice2()
                }

                // The work runs on applicationScope, so the result is handed back on the main
                // thread.
                withContext(Dispatchers.Main) {
                    callback(dialog)
                }

            } catch (error: Exception) {
                Timber.e(error)
            }
        }
    }

    fun resetHomeKit() {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "homekit:reset_pairing", true)
        }
    }

    val firmwareInteractor = FirmwareInteractor()

    fun saveDeviceMode(modeAdvancedWork: String, callback: () -> Unit) {
        viewModelScope.launch {
            deviceModeInteractor.setTwoChannelRelayRollerMode(device, modeAdvancedWork)
            callback()
        }
    }

    fun setAutoOffTimer(h: Int, m: Int, s: Int) {
        // Nothing is sent unless the device maps to a Wi-Fi class and deviceMode parses as an
        // integer.
        toClassWifiDevice(device)?.let { classDevice ->
            deviceMode.toIntOrNull()?.also {
                // Total seconds, e.g. 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
                deviceModeInteractor.setAutoOffTime(classDevice, it, h * 3600 + m * 60 + s)
            }
        }
    }

    /**
     * The Job is returned so callers can wait until the flag is saved to the database and cloud.
     */
    fun setClickLocked(isLock: Boolean): Job = viewModelScope.launch {
        device.setClickLocked(isLock)
        device.updateInDbAndCloud()
    }

    fun setInvertDrive(invert: Boolean) {
        viewModelScope.launch {
            // Stored before the request, so it holds the chosen value even if the request fails.
            invertDrive = invert
            getBallValveStateInteractor().setInvertCrane(naturalId, houseManager.requireActiveHouse().id, invert)
        }
    }
}
