package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import kotlin.Lazy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Starts with no view state and no device mode; both are null until something assigns them.
 */
class DeviceSettingsViewModel(
    private val deviceId: String,
    private val naturalId: String,
    private val deviceListInteractor: DeviceListInteractor,
    private val controllerConnectionManager: ControllerConnectionManager,
    private val controllerLazy: Lazy<Any?>,
    private val connectionLazy: Lazy<Any?>,
    private val controllerInteractor: Lazy<Any?>,
    private val deviceLazy: Lazy<Any?>,
    private val settingsLazy: Lazy<Any?>,
    val firmwareInteractor: FirmwareInteractor,
    val deviceModeInteractor: DeviceModeInteractor,
    private val deviceFlow: Flow<Any?>,
    private val deviceModeFlow: Flow<Any?>,
) : ViewModel() {
    private var iconBitmap: Bitmap? = null
    var pendingInterval: Int? = null
    var viewState: DeviceSettingsViewState? = null
    private var counter: Int = 0
    private var wifiDevice: WifiDevice? = null
    var pendingSwitchValue: Boolean? = null
    val mutableViewState = MutableStateFlow<DeviceSettingsViewState?>(null)
    /**
     * Default capacity is rendezvous: send suspends until a receiver takes the event, and each
     * event reaches only one receiver.
     */
    val eventChannel = Channel<Any>()
    /**
     * Null until a mode is known. As a StateFlow, it never re-emits a value equal to the current
     * one.
     */
    private val mutableDeviceModeState = MutableStateFlow<Int?>(null)

    companion object {
        // Every field is a var, so mutating a held instance changes what equals compares. Setting
        // that same mutated instance back into mutableViewState counts as equal and reaches no
        // collector. Emit a copy() to be seen.
        data class DeviceSettingsViewState(
            var isRemoveAvailable: Boolean,
            var isHideAndFavoriteAvailable: Boolean,
            var showName: String?,
            var showIcon: String?,
            var deviceType: DeviceType?,
            var showRoom: String?,
            var showIsFavorite: Boolean,
            var showIsHidden: Boolean,
            var showAutoTurnOff: Boolean,
            var showAutoTurnOffValue: String?,
            var showDeviceMode: Boolean,
            var showDeviceModeValue: String?,
            var showRollerSettings: Boolean,
            var showStateRestore: Boolean,
            var showStateRestoreValue: Boolean,
            var showStateInvertDrive: Boolean,
            var showStateInvertDriveValue: Boolean,
            var showStateManualCalibration: Boolean,
            var showBatteryCapacity: Boolean,
            var showBatteryCapacityValue: Int,
            var showLastActivity: Boolean,
            var showLastActivityValue: String?,
            var showPowerElement: Boolean,
            var showPowerElementValue: String?,
            var showSensorUnits: Boolean,
            var showSensorUnitsValue: String?,
            var showHomeKit: Boolean,
            var showHomeKitValue: String?,
            var showResetHomeKit: Boolean,
            var showEventList: Boolean,
            var showAboutDevice: Boolean,
            var showClickLocked: Boolean,
            var isClickLocked: Boolean,
            var advancedChanged: Boolean,
            var showDevicePush: Boolean,
            var showDevicePushIconDisabled: Boolean,
            var showDeviceRate: Boolean,
            var showDeviceRateValue: Int,
            var isWirelessSensorsSettingsAvailable: Boolean,
        )
    }

    /**
     * Sealed, so a when over these cases can be exhaustive without an else branch.
     */
    sealed class WifiDeletionType {
        data object CommonWifiDeletionType : WifiDeletionType()
        data object LastAllTypesWifiDeletionType : WifiDeletionType()
        data object Last868WifiDeletionType : WifiDeletionType()
        data object Last433WifiDeletionType : WifiDeletionType()
    }
}
