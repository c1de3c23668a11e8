package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState
import kotlin.Lazy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

// View model of the device settings screen.
class DeviceSettingsViewModel(
    internal val naturalId: String,
    val deviceId: String,
    private val deviceListInteractor: DeviceListInteractor,
    private val controllerConnectionManager: ControllerConnectionManager,
    private val settingsLazy: Lazy<*>,
    private val connectionLazy: Lazy<*>,
    private val updateDeviceRepositoryLazy: Lazy<*>,
    private val eventInteractorLazy: Lazy<*>,
    private val controllerLazy: Lazy<*>,
    private val deviceModeInteractor: DeviceModeInteractor,
    private val muteWiFiProblemEvents: Flow<Boolean>,
) : ViewModel() {

    /**
     * filterNotNull drops null emissions, so collectors receive nothing while no device matches
     * deviceId, rather than a null device.
     */
    private val deviceFlow = deviceListInteractor.deviceFlowById(deviceId).filterNotNull()

    private var wifiDevice: WifiDevice? = null
    /**
     * Starts at null, so collectors see null first, until a WifiDevice is assigned. As with any
     * StateFlow, assigning a value equal to the current one emits nothing.
     */
    private val mutableWifiState = MutableStateFlow<WifiDevice?>(null)

    // --- View state ---
    private val mutableViewState = MutableStateFlow(DeviceSettingsViewState())
    /**
     * Default Channel() is a rendezvous channel with no buffer. send suspends until a receiver
     * takes the event, each event reaches one receiver only, and nothing is replayed to a later
     * collector.
     */
    internal val eventChannel = Channel<DeviceSettingsEvents>()
    /**
     * DeviceSettingsViewState has var fields. Changing a field of an instance that a StateFlow
     * already holds does not emit, so a changed copy has to be assigned.
     */
    private var currentViewState: DeviceSettingsViewState? = null

    private var modeValue: Int = -1
    /**
     * Null while no interval value is held.
     */
    internal var pendingInterval: Int? = null
    internal var invertDrive: Boolean? = null
    private var deviceIcon: Bitmap? = null

    /**
     * Created here rather than passed in, so each view model has its own FirmwareInteractor.
     */
    private val firmwareInteractor = FirmwareInteractor()

    // ---------------------------------------------------------------------
    // States
    // ---------------------------------------------------------------------

    companion object {

        /**
         * View state of the device settings screen.
         */
        data class DeviceSettingsViewState(
            var isRemoveAvailable: Boolean = false,
            var isHideAndFavoriteAvailable: Boolean = false,
            var showName: String = "",
            var showIcon: String = "",
            var deviceType: DeviceType = DeviceType.NONE,
            var showRoom: String = "",
            var showIsFavorite: Boolean = false,
            var showIsHidden: Boolean = false,
            var showAutoTurnOff: Boolean = false,
            var showAutoTurnOffValue: String = "",
            var showDeviceMode: Boolean = false,
            var showDeviceModeValue: String = "",
            var showRollerSettings: Boolean = false,
            var showStateRestore: Boolean = false,
            var showStateRestoreValue: Boolean = false,
            var showStateInvertDrive: Boolean = false,
            var showStateInvertDriveValue: Boolean = false,
            var showStateManualCalibration: Boolean = false,
            var showBatteryCapacity: Boolean = false,
            var showBatteryCapacityValue: Int = 0,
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
}
