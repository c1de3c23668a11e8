package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.base.entities_utils.updateCompositeInDbAndCloud
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.modules.settings.device.new_device_settings.rating.DeviceRatingInteractor
import com.valsavo.client.repositories.devices.iot.devices.IotDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class DeviceSettingsViewModel(
    val naturalId: String,
    val deviceMode: String,
    private val deviceInteractor: DeviceListInteractor,
    private val connectionManager: ControllerConnectionManager
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * changeRoom reads it.
     */
    lateinit var device: Device
    private var deviceIcon: Bitmap? = null
    private var pendingInterval: Int? = null
    private var viewState: DeviceSettingsViewState? = null

    private var modeValue = 0
    private var wifiDevice: WifiDevice? = null

    private val settings: Settings by Di.inject()
    private val ballValveStateInteractor: BallValveStateInteractor by Di.inject()
    private val connection: Connection by Di.inject()
    private val deviceDao: DeviceDao by Di.inject()
    private val controller: Controller by Di.inject()

    private var invertDrive: Boolean? = null

    private val mutableViewState = MutableStateFlow(false)

    /**
     * CONFLATED keeps only the most recent undelivered event, so a newer send replaces one nobody
     * has received yet. With receiveAsFlow, each event goes to a single collector.
     */
    private val eventChannel = Channel<Any>(Channel.CONFLATED)

    internal val firmwareInteractor = FirmwareInteractor()
    private val deviceModeInteractor = DeviceModeInteractor()

    private val deviceFlow = mutableViewState.asStateFlow()

    private val events: Flow<Any> = eventChannel.receiveAsFlow()

    private val mutableWifiState = MutableStateFlow(false)

    init {
        viewModelScope.launch {

            // This local shadows the device property. The calls below use this loaded instance,
            // not the property.
            val device = loadDevice()

            // Devices without an id are looked up by their natural id only
            val source = if (device.getId() == null) {
                deviceDao.getDeviceByNaturalIdFlow(
                    device.getNaturalId(),
                    deviceMode,
                    getHouseManager().requireActiveHouse().id
                )
            } else {
                // The non-null assertion below relies on the null check of getId() above.
                deviceDao.getDeviceFlow(
                    device.getNaturalId(),
                    device.getId()!!,
                    deviceMode,
                    getHouseManager().requireActiveHouse().id
                )
            }
            val baseDevice = device.toDev()
            if (baseDevice is WifiDeviceEntity) {
                baseDevice.wifiDevice?.resendDeviceState()
            }

            subscribeFirmwareUpdateStatus(device)

            // filterNotNull skips emissions where no matching row exists, and distinctUntilChanged
            // stops handleDeviceChange from running again for an unchanged row. The collection is
            // launched in viewModelScope, so it keeps running after this init coroutine finishes
            // and is cancelled when the ViewModel is cleared.
            source.flowOn(Dispatchers.Main)
                .filterNotNull()
                .distinctUntilChanged()
                .onEach { handleDeviceChange(device, it) }
                .launchIn(this@DeviceSettingsViewModel.viewModelScope)

            subscribeHomeKitImage(device.getId())

            DeviceRatingInteractor.updateLocalReviews()
        }
    }

    private suspend fun changeRoom(newRoom: String) {
        // IoT devices save their room through IotDevicesRepository instead of the database and
        // cloud helpers.
        if (device.deviceClass != DeviceClass.iot.type) {
            val currentDevice = device
            currentDevice.setRoomName(newRoom)
            // Multi-entity types update their own row first, then the composite, so both stay in
            // step.
            if (device.getDeviceType().isMultipleEntities) {
                currentDevice.updateInDb()
                currentDevice.updateCompositeInDbAndCloud()
            } else {
                currentDevice.updateInDbAndCloud()
            }
        } else {
            device.setRoomName(newRoom)
            IotDevicesRepository.updateDeviceParameters(device)
        }
    }
}
