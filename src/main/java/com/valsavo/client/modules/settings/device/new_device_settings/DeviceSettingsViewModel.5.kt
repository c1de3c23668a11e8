package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.strings.R
import kotlinx.coroutines.launch
import java.util.Locale

class DeviceSettingsViewModel : ViewModel() {

    lateinit var device: Device
        @Synchronized set
    // Bitmap can be null
    private var deviceIcon: Bitmap? = null
    // wifiDevice can be null
    private var wifiDevice: WifiDevice? = null
    val naturalId: String
    val deviceMode: String
    private val deviceListInteractor: DeviceListInteractor
    private val ballValveStateInteractorLazy: Lazy<*>
    private val connectionLazy: Lazy<*>
    internal val firmwareInteractor: FirmwareInteractor

    fun autoTurnOffClicked(callback: (Int, Int, Int) -> Unit) {
        val triple = splitAutoOffTime()
        // The three parts are passed on in the order splitAutoOffTime returns them.
        callback(triple.first, triple.second, triple.third)
    }

    fun changeDeviceRoom(newRoom: String) = viewModelScope.launch {
        // The device may not be loaded yet; if loading yields null, the room is left unchanged.
        if (!::device.isInitialized) {
            val loadedDevice = loadDevice() ?: return@launch
            this@DeviceSettingsViewModel.device = loadedDevice
            changeRoom(newRoom)
        } else {
            changeRoom(newRoom)
        }
    }

    fun favoriteClicked() = viewModelScope.launch {
        deviceListInteractor.setFavorite(
            houseManager.requireActiveHouse(),
            device.naturalId,
            device.id,
            device.deviceType,
            // An unknown flag is sent as false
            device.favorite == false,
            device.deviceMode,
            false
        )
    }

    fun hideClicked() = viewModelScope.launch {
        deviceListInteractor.setVisibility(
            houseManager.requireActiveHouse(),
            device.naturalId,
            device.id,
            device.deviceType,
            // An unknown flag is sent as false
            device.hidden == false,
            device.deviceMode,
            false
        )
    }

    suspend fun getDeviceDeletionMessage(context: Context): String {
        val activeHouse = houseManager.requireActiveHouse()
        val foundDeviceByWifi = WiFiEntityRepository.getDeviceByAnyDeviceId(naturalId, activeHouse.id, deviceMode)

        // Wifi device
        if (foundDeviceByWifi != null) {
            val deviceDeletionType = getDeletionType(foundDeviceByWifi)

            // Single-channel devices, and two-channel devices in "roller" mode, get the plain
            // message; other two-channel devices name the channel left behind.
            return if (!foundDeviceByWifi.deviceType.is2Channeled() || foundDeviceByWifi.deviceMode == "roller") {
                // Any deletion type other than the common one adds a second line about the RF
                // devices tied to it.
                if (deviceDeletionType != WifiDeletionType.CommonWifiDeletionType) {
                    context.getString(R.string.remove_device_notification_message) +
                        "\n" +
                        context.getString(R.string.delete_last_wifi_device_with_rf)
                } else {
                    context.getString(R.string.remove_device_notification_message)
                }
            } else {
                // Mode "1" picks name 0 and any other mode picks name 1, so the message always
                // names the opposite channel.
                val isDeviceMode1 = deviceMode == "1"

                // The name of the other channel of the device
                val deviceName = if (isDeviceMode1) {
                    foundDeviceByWifi.getName0()
                } else {
                    foundDeviceByWifi.getName1()
                }

                val stringId = if (deviceDeletionType != WifiDeletionType.CommonWifiDeletionType) {
                    R.string.removing_related_devices_and_sensors_android
                } else {
                    R.string.removing_related_devices_android
                }

                // Locale.US keeps the format call from applying locale-specific rules to the
                // inserted name.
                String.format(Locale.US, context.getString(stringId), deviceName)
            }
        }

        // RF device
        val foundDeviceByRf = RfEntityRepository.getDeviceByNaturalId(naturalId, activeHouse.id, deviceMode)

        if (foundDeviceByRf != null && foundDeviceByRf.deviceType.isMultipleEntities) {
            val stringId = R.string.removing_related_multiple_devices_android
            // Every entity sharing this naturalId except the one being removed, listed with the
            // default ", " separator.
            val devices = DeviceEntityRepository.getDeviceByNaturalId(activeHouse.id, naturalId).filterNot {
                it.deviceMode == deviceMode
            }.joinToString { it.name }

            return String.format(Locale.US, context.getString(stringId), devices)
        }

        // Fallback for a device found neither as Wi-Fi nor as a multi-entity RF device.
        return buildString {
            append(context.getString(R.string.remove_device_notification_message))
        }
    }

}
