package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.setDeviceView
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.modules.settings.device.new_device_settings.rating.DeviceRatingInteractor
import com.valsavo.client.repositories.devices.iot.devices.IotDevicesRepository
import com.valsavo.client.strings.R as StringsR
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import valsavo.tag.homebuilder.DeviceInfo
import kotlin.math.abs

/**
 * ViewModel for Device Settings screen
 */
class DeviceSettingsViewModel(
    /**
     * Natural ID of the device
     */
    val naturalId: String,
    val deviceMode: String,
    private val deviceListInteractor: DeviceListInteractor,
    private val controllerConnectionManager: ControllerConnectionManager,
    private val firmwareInteractor: FirmwareInteractor,
    private val deviceModeInteractor: DeviceModeInteractor,
) : ViewModel() {

    companion object {
        fun Device.toClassWifiDevice(): WifiDevice? =
            DeviceManager.getDeviceByNaturalId(naturalId)

        /**
         * UI state.
         */
        data class DeviceSettingsViewState(
            var isRemoveAvailable: Boolean,
            var isHideAndFavoriteAvailable: Boolean,
            var showName: String,
            var showIcon: String,
            var deviceType: DeviceType,
            var showRoom: String,
            var showIsFavorite: Boolean = false,
            var showIsHidden: Boolean = false,
            var showAutoTurnOff: Boolean = false,
            var showAutoTurnOffValue: String = ValsavoApplication.getContext().getString(StringsR.string.set_time_hint),
            var showDeviceMode: Boolean = false,
            var showDeviceModeValue: String = "",
            var showRollerSettings: Boolean = false,
            var showStateRestore: Boolean = false,
            var showStateRestoreValue: Boolean = false,
            var showStateInvertDrive: Boolean = false,
            var showStateInvertDriveValue: Boolean = false,
            var showStateManualCalibration: Boolean = false,
            var showBatteryCapacity: Boolean = false,
            var showBatteryCapacityValue: Int = -1,
            var showLastActivity: Boolean = false,
            var showLastActivityValue: String = "",
            var showPowerElement: Boolean = false,
            var showPowerElementValue: String = "",
            var showSensorUnits: Boolean = false,
            var showSensorUnitsValue: String = "",
            var showHomeKit: Boolean = false,
            var showHomeKitValue: String = "",
            var showResetHomeKit: Boolean = false,
            var showEventList: Boolean = false,
            var showAboutDevice: Boolean = false,
            var showClickLocked: Boolean = false,
            var isClickLocked: Boolean = false,
            var advancedChanged: Boolean = false,
            var showDevicePush: Boolean = false,
            var showDevicePushIconDisabled: Boolean = false,
            var showDeviceRate: Boolean = false,
            var showDeviceRateValue: Int = 0,
            var isWirelessSensorsSettingsAvailable: Boolean = false,
        )
    }

    /**
     * This must be assigned before any setter here runs. Every one of them reads it.
     */
    lateinit var device: Device

    private var deviceIcon: Bitmap? = null
    private var pendingInterval: Int? = null
    private var modeValue: Int = 0

    private val mutableViewState = MutableStateFlow<DeviceSettingsViewState?>(null)

    private var currentViewState: DeviceSettingsViewState? = null

    private val eventChannel = Channel<DeviceSettingsViewState>()
    /**
     * Because of receiveAsFlow, each state reaches only one collector, even when several collect
     * at once.
     */
    val viewState: Flow<DeviceSettingsViewState> = eventChannel.receiveAsFlow()

    /**
     * This starts as false.
     */
    val firmwareUpdateState: Flow<Boolean> = MutableStateFlow(false)

    private val mutableWifiState = MutableStateFlow(false)

    /**
     * This exposes the same flow as mutableWifiState. setStateRestore sets it to true when a
     * request starts.
     */
    val isStateRestoreProcessingRequestFlow: MutableStateFlow<Boolean>
        get() = mutableWifiState

    /**
     * The value is kept in modeValue. Reading returns whatever was last written, starting at 0.
     */
    var newFirmwareVersion: Int
        get() = modeValue
        set(value) {
            modeValue = value
        }

    var hubForWirelessSensorsInteraction: WifiDevice? = null
        get() = field
        set(value) {
            field = value
        }

    //Функция для обработки нажатии на icon. Проверяет что выбранное устройство - iot и соответственно обновляем.
    fun setNewIcon(strPresent: String) = viewModelScope.launch {
        // iot devices are saved through IotDevicesRepository. All other classes go through
        // updateInDbAndCloud.
        if (device.deviceClass == DeviceClass.iot.type) {
            // A string that DeviceView cannot parse falls back to UNKNOWN_DEVICE, so the icon is
            // always overwritten.
            DeviceView.fromString(strPresent)?.also { setDeviceView(device, it) }
                ?: run { setDeviceView(device, UNKNOWN_DEVICE) }
            //DATABASE OPERATION
            IotDevicesRepository.updateDeviceParameters(device)
        } else {
            DeviceView.fromString(strPresent)?.also { setDeviceView(device, it) }
                ?: run { setDeviceView(device, UNKNOWN_DEVICE) }
            //DATABASE OPERATION
            updateInDbAndCloud(device)
        }
    }

    //Функция для обработки нажатии на name вызывается при переименовании. Проверяет что выбранное устройство - iot и соответственно обновляем.
    fun setNewName(newName: String) = viewModelScope.launch {
        // The controller rename is sent only when the device has both a local controller id and an
        // attached controller id. The local save below happens either way.
        if (device.localCCId != null && device.ccIdDeviceAttachedTo != null) {
            controlCenterManager.renameDevice(
                DeviceInfo().apply {
                    device_id = device.localCCId
                    device_name = newName
                }
            )
        }
        if (device.deviceClass == DeviceClass.iot.type) {
            device.name = newName
            IotDevicesRepository.updateDeviceParameters(device)
        } else {
            device.name = newName
            updateInDbAndCloud(device)
        }
    }

    /*Переключить режим запоминания состояния устройства */
    fun setStateRestore(isRestore: Boolean) {
        // A deviceMode that is not a number is treated as mode 0.
        val mode =
            (device.deviceMode.toIntOrNull() ?: 0)
                .let {
                    if (isBaseRelay2(device.deviceType)) {
                        // For base relay 2 devices the stored mode is flipped between 0 and 1
                        // before building the request. For example, 0 becomes 1, 1 becomes 0, and
                        // 2 becomes 1.
                        abs(it - 1)
                    } else {
                        it
                    }
                }
        // The processing flag is raised before the request map is built. A request is launched
        // only when the interactor returns a non-null map.
        mutableWifiState.tryEmit(true)
        deviceModeInteractor.getStateRestoreRequestMap(
            device.naturalId,
            mode,
            isRestore,
            device.deviceType.is2Channeled(),
        )?.also { stateRestoreRequestMap ->
            viewModelScope.launch { this@DeviceSettingsViewModel.sendStateRestoreRequest(stateRestoreRequestMap) }
        }
    }

    /*Обновить рейтинг устройства */
    fun updateRating(rating: Int) {
        viewModelScope.launch {
            // A device with no type is rated under an empty type string.
            DeviceRatingInteractor.updateRatingForDevice(
                device.type ?: "",
                device.naturalId,
                rating
            )
        }
    }

    /*Отправить текущее состояние view в канал событий для обновления UI */
    fun updateUi() {
        // The channel is created with default (rendezvous) capacity, so trySend delivers the state
        // only if a collector is waiting at that moment. Otherwise it is dropped. Nothing is sent
        // while currentViewState is null.
        currentViewState?.let { eventChannel.trySend(it) }
    }
}
