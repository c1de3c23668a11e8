/*
 * Backs the settings screen of one device, identified by a natural id and a mode string, and
 * carries out the user's actions on it. On creation it loads the device row and caches the
 * matching live wifi device. It then starts a database flow that passes each changed row to
 * updateState, and starts firmware-status and HomeKit-image loading. Screen state is sent through
 * a rendezvous channel that viewState reads, and updateUi resends the last stored state. Actions
 * such as renaming, moving rooms, changing icons, favorites, click lock, auto-off and state
 * restore write through repositories, interactors and the request manager. Most of them read the
 * lateinit device, which must be set before they run. Deletion either picks a dialog for
 * control-center sub-devices or removes the device, plus RF devices of the house when
 * getDeletionType says so.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.autoOffFeatureNoSupportByDevicesVersion
import com.valsavo.client.base.devices.base.devices.helper.isAutoOffFeatureSupportByDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.devices.helper.isWifiLampRgb
import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISecondaryBatteryProperty
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.cc.devices.BinarySwitch
import com.valsavo.client.base.devices.cc.toCC
import com.valsavo.client.base.devices.helper.getDeviceType as getBaseDeviceType
import com.valsavo.client.base.devices.helper.getHouseId
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.devices.helper.isLampAutoOffAvailable
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.rf.RfType
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.entities_utils.deviceView
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.base.entities_utils.updateCompositeInDbAndCloud
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.add_device.cam.utils.WifiUtils
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.localModels.utils.HomeKitPassword
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.modules.settings.device.mode.domain.GetOneChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetSimpleBinarySwitchDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetTwoChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.OneChannelRelayMode
import com.valsavo.client.modules.settings.device.mode.domain.SimpleBinarySwitchMode
import com.valsavo.client.modules.settings.device.mode.domain.TwoChannelRelayMode
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState
import com.valsavo.client.modules.settings.device.new_device_settings.rating.DeviceRatingInteractor
import com.valsavo.client.modules.settings.device.wifi.HomeKitInteractor
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.iot.devices.IotDevicesRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasCC
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.showDebugToast
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.Lazy
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber
import valsavo.tag.homebuilder.DeviceInfo

/**
 * dk becomes naturalId and identifier becomes deviceMode. Together with the active house id, these
 * two strings are the key used for every database lookup of the device row.
 */
class DeviceSettingsViewModel(
    dk: String,
    identifier: String,
    private val deviceListInteractor: DeviceListInteractor,
    private val controllerConnectionManager: ControllerConnectionManager,
) : ViewModel() {

    companion object {
        /**
         * Resolves the live in-memory wifi model for a database row through DeviceManager, keyed
         * only by natural id. The result is null when DeviceManager has no matching model, and
         * callers such as setAutoOffTimer then do nothing.
         */
        fun toClassWifiDevice(device: Device): WifiDevice? =
            DeviceManager.getDeviceByNaturalId(device.naturalId)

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
     * Natural ID of the device
     */
    val naturalId: String = dk
    /**
     * The device mode or channel as a string. Several methods parse it as an Int: toIntOrNull
     * falls back to 0 or skips the action, while splitAutoOffTime uses toInt inside runCatching,
     * so a non-numeric value there yields zero time.
     */
    val deviceMode: String = identifier

    /**
     * Every action that reads this property needs it to be assigned first, or Kotlin throws on
     * access. Only changeDeviceRoom checks isInitialized and loads the row itself.
     */
    lateinit var device: Device

    private var pendingInterval: Int? = null

    /**
     * Backing storage for newFirmwareVersion.
     */
    private var modeValue = 0

    /**
     * Cached once in init from the row loaded at start. isWirelessSensorsAvailable reads it to
     * compare SSIDs.
     */
    private var wifiDevice: WifiDevice? = null

    private val ballValveStateInteractor: BallValveStateInteractor by Di.inject()

    private val deviceDao: DeviceDao by Di.inject()

    /**
     * Last value passed to setInvertDrive. It is null until that method runs.
     */
    internal var invertDrive: Boolean? = null

    internal var advanced: Int? = null

    /**
     * Holds the firmware-update flag for wifi devices, written only by
     * subscribeFirmwareUpdateStatus and exposed read-only through deviceFlow and
     * firmwareUpdateState.
     */
    private val mutableViewState = MutableStateFlow(false)

    internal val firmwareInteractor = FirmwareInteractor()

    internal val deviceModeInteractor = DeviceModeInteractor()

    private val deviceFlow = mutableViewState.asStateFlow()

    /**
     * Created with the default rendezvous capacity, so a send completes only when a collector is
     * currently suspended in receive.
     */
    internal val eventChannel = Channel<DeviceSettingsViewState>()

    private val events: Flow<Any> = eventChannel.receiveAsFlow()

    /**
     * receiveAsFlow hands each sent state to exactly one collector. Several collectors of
     * viewState, or of events, which reads the same channel, split the states between them instead
     * of each getting a copy.
     */
    val viewState: Flow<DeviceSettingsViewState> = eventChannel.receiveAsFlow()

    /**
     * Set to true by setStateRestore just before a state-restore request is built, and exposed
     * mutably as isStateRestoreProcessingRequestFlow so other code can reset it.
     */
    private val mutableWifiState = MutableStateFlow(false)


    /**
     * Resolved from the DI container only on the first access through controlCenterManager.
     */
    private val controlCenterManagerLazy: Lazy<ControlCenterManager> = Di.inject()

    private val controlCenterManager: ControlCenterManager get() = controlCenterManagerLazy.value

    /**
     * HomeKit pairing image filled in by subscribeHomeKitImage. homeKitClicked starts pairing only
     * when it is non-null.
     */
    private var deviceImageView: Bitmap? = null

    internal val houseManager: HouseManager by Di.inject()

    private val wifiDeviceManager: WifiDeviceManager by Di.inject()

    /**
     * The state that updateUi resends. While it is null, updateUi sends nothing.
     */
    internal var currentViewState: DeviceSettingsViewState? = null

    val firmwareUpdateState: Flow<Boolean> = deviceFlow

    /**
     * True when the server has a newer build for an 868 RF device; see checkFirmwareUpdateStatus.
     */
    internal val firmwareStatusFlow = MutableStateFlow(false)

    /**
     * Exposes the MutableStateFlow itself rather than a read-only view, so the screen can both
     * observe the flag and clear it.
     */
    val isStateRestoreProcessingRequestFlow: MutableStateFlow<Boolean>
        get() = mutableWifiState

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

    private var iconBitmap: Bitmap? = null

    private var counter: Int = 0

    var pendingSwitchValue: Boolean? = null

    private val mutableDeviceModeState = MutableStateFlow<Int?>(null)

    /**
     * The order matters. The device must be loaded before the source flow can be chosen, and the
     * firmware subscription and flow collection both use that same loaded instance. The HomeKit
     * image and rating refresh come last because they depend on neither.
     */
    init {
        viewModelScope.launch {

            val device = loadDevice()
            // The live wifi model is looked up only once here, so wifiDevice does not follow later
            // changes in DeviceManager.
            device?.let { wifiDevice = toClassWifiDevice(it) }

            // Devices without an id are looked up by their natural id only
            val source = if (device.getId() == null) {
                deviceDao.getDeviceByNaturalIdFlow(
                    device.getNaturalId(),
                    deviceMode,
                    houseManager.requireActiveHouse().id
                )
            } else {
                deviceDao.getDeviceFlow(
                    device.getNaturalId(),
                    device.getId()!!,
                    deviceMode,
                    houseManager.requireActiveHouse().id
                )
            }
            // For wifi entities, the live wifi device, when present, is asked to resend its state
            // before the row flow starts being collected.
            val baseDevice = device.toDev()
            if (baseDevice is WifiDeviceEntity) {
                baseDevice.wifiDevice?.resendDeviceState()
            }

            subscribeFirmwareUpdateStatus(device)

            // filterNotNull skips emissions where no matching row exists, and distinctUntilChanged
            // stops updateState from running again for an unchanged row. The collection is
            // launched in viewModelScope, so it keeps running after this init coroutine finishes
            // and is cancelled when the ViewModel is cleared.
            source.flowOn(Dispatchers.Main)
                .filterNotNull()
                .distinctUntilChanged()
                .onEach { updateState(it, device) }
                .launchIn(this@DeviceSettingsViewModel.viewModelScope)

            // A null id makes subscribeHomeKitImage skip the download, so deviceImageView stays
            // null and homeKitClicked reports no image.
            subscribeHomeKitImage(device.getId())

            DeviceRatingInteractor.updateLocalReviews()
        }
    }

    /**
     * Moves the device to another room. IoT devices are saved only through IotDevicesRepository.
     * Multi-entity types save the row locally, then update the composite in the database and the
     * cloud. All others use a single updateInDbAndCloud.
     */
    private suspend fun changeRoom(newRoom: String) {
        if (device.deviceClass != DeviceClass.iot.type) {
            val currentDevice = device
            currentDevice.setRoomName(newRoom)
            if (device.getDeviceType().isMultipleEntities()) {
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

    /**
     * Removes the device and returns which dialog to show. CCNotAvailable stops the deletion
     * before anything changes, and None means the deletion was attempted. Steps run in order:
     * controller check, detach from the control center, house deletion (possibly together with RF
     * devices), then wifi manager and cloud cleanup.
     */
    private suspend fun deleteDevice2() : RemoveDialog {
        // Without an active house nothing is deleted, and None is returned as if deletion
        // finished.
        val activeHouse = houseManager.getActiveHouse() ?: return RemoveDialog.None
        // Only a 433 RF device attached to a control center needs the controller. An availability
        // of NONE or null aborts with CCNotAvailable before any detach or deletion.
        if (device.localCCId != null && device.getDeviceType().is433Rf()) {
            if (controllerConnectionManager!!.getAvailability() == ControllerAvailability.NONE || controllerConnectionManager.getAvailability() == null) {
                return RemoveDialog.CCNotAvailable
            }
        }
        // The device is detached from its control center first, so the controller no longer holds
        // it when the house records are deleted.
        device.localCCId?.let { id -> controlCenterManager.detachDeviceFromCC(id) }
        try {
            val deviceList = deviceDao.getDevicesByNaturalId(naturalId, activeHouse.id)
            // If any row sharing this natural id has mode "4in1", only that row is deleted, and
            // the wifi/RF cascade below is skipped.
            val deviceFrom4In1 = deviceList.firstOrNull { it.deviceMode == "4in1" }
            if (deviceFrom4In1 != null) {
                HouseUploader.deleteDevice(deviceFrom4In1)
            } else {
                val wifiDeviceEntity =
                    WiFiEntityRepository.getDeviceByNaturalId(naturalId).firstOrNull()
                // A device with no wifi entity gets a null deleteType and takes the plain path,
                // deleting only itself.
                val deleteType = wifiDeviceEntity?.let { getDeletionType(it) }
                if (deleteType != null && deleteType != WifiDeletionType.CommonWifiDeletionType) {
                    // For a non-Common deletion type, matching RF devices of the house are each
                    // detached from their control center, marked removed and deleted before the
                    // device itself. LastAllTypes takes every RF device, Last433 only 433 ones and
                    // Last868 only 868 ones.
                    RfEntityRepository.getAllDevices(activeHouse.id).filter { rfEntity ->
                        when (deleteType) {
                            WifiDeletionType.LastAllTypesWifiDeletionType -> true
                            WifiDeletionType.Last433WifiDeletionType -> rfEntity.deviceType.is433Rf()
                            WifiDeletionType.Last868WifiDeletionType -> rfEntity.deviceType.is868Rf()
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
            Timber.e("Ошибка удаления устройства ${t.localizedMessage}")
        }

        // Clears the device from the wifi manager and the cloud socket client by natural id. Any
        // exception here is ignored, and None is still returned.
        try {
            wifiDeviceManager.updateHouse()
            wifiDeviceManager.removeDevice(naturalId)
            WebSocketCloudClient.instance.removeDevice(naturalId)
        } catch (t: Throwable) {

        }
        return RemoveDialog.None
    }

    /**
     * An offline control-center sub-device is deleted straight away through deviceDeleteManager,
     * and Progress is returned. An online one is not touched, and the ZWave dialog is returned
     * instead, leaving the removal to that dialog.
     */
    private fun chooseRemoveDialog(deviceCC: IBaseCC) : RemoveDialog {
        return if (!deviceCC.isActive) {
            // Если устройство не в сети, то удаляем его
            controlCenterManager.deviceDeleteManager
                .deleteDevice(deviceCC.getId(), deviceCC.getHouseId())
            RemoveDialog.Progress
        } else {
            RemoveDialog.ZWave
        }
    }


    /**
     * Builds the auto-off label from splitAutoOffTime. Zero time, including a failed lookup, gives
     * the set-time hint. Otherwise each unit shows only when it is above zero, for example 3725 s
     * gives "1 h", "2 min", "5 s", and a zero unit is passed to the format string as an empty
     * string.
     */
    internal fun formatAutoOffTime(): String {
        val (seconds, minutes, hours) = splitAutoOffTime()
        return if (hours == 0 && minutes == 0 && seconds == 0) {
            ValsavoApplication.context.getString(R.string.set_time_hint)
        } else {
            val hoursText = if (hours > 0) hours.toString() + " " + ValsavoApplication.context.getString(R.string.short_hour) else ""
            val minutesText = if (minutes > 0) minutes.toString() + " " + ValsavoApplication.context.getString(R.string.short_minute) else ""
            val secondText = if (seconds > 0) seconds.toString() + " " + ValsavoApplication.context.getString(R.string.short_seconds) else ""
            String.format(
                Locale.US,
                ValsavoApplication.context.getString(R.string.triple_strings_concatenating),
                hoursText,
                minutesText,
                secondText
            )
        }
    }

    /**
     * Returns (seconds, minutes, hours), in that order, which is the reverse of setAutoOffTimer's
     * (h, m, s). For example, 3725 s gives 3725 % 60 = 5, 3725 / 60 % 60 = 2 and 3725 / 3600 = 1.
     * A null result or any exception from the interactor gives (0, 0, 0).
     */
    private fun splitAutoOffTime(): Triple<Int, Int, Int> {
        val totalSeconds = runCatching {
            deviceModeInteractor.getAutoOffTimeInSeconds(toClassWifiDevice(device), deviceMode.toInt())
        }.getOrNull() ?: return Triple(0, 0, 0)

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / (60 * 60)

        return Triple(seconds, minutes, hours)
    }

    /**
     * Tries the RF model first, then the control-center model. A missing battery property counts
     * as -1. For 433 RF devices the result is the secondary charge if it is above 0, else the
     * primary if it is above 0, else 99. For example, secondary 0 and primary -1 give 99. Other
     * devices return the secondary if it is above 0, else the primary, which may be -1.
     */
    internal fun getBatteryCharge(device: Device): Int {
        val baseDevice: IBaseDevice? = device.toRf() ?: device.toCC()
        val primaryBatteryCharge = (baseDevice as? IPrimaryBatteryProperty<*>)?.primaryBatteryCharge ?: -1
        val secondaryBatteryCharge = (baseDevice as? ISecondaryBatteryProperty<*>)?.secondaryBatteryCharge ?: -1
        return if (device.deviceType.is433Rf()) {
            if (secondaryBatteryCharge <= 0) {
                if (primaryBatteryCharge > 0) primaryBatteryCharge
                else 99
            } else secondaryBatteryCharge
        } else if (secondaryBatteryCharge <= 0) primaryBatteryCharge
        else secondaryBatteryCharge
    }

    // Picks the deletion flow by the RF types of the remaining wifi devices and the presence of a control center.
    private suspend fun getDeletionType(device: WifiDeviceEntity): WifiDeletionType {
        val house = houseManager.requireActiveHouse()
        // A house with no RF devices never needs the RF cascade, so deletion is always Common
        // there.
        val anyRf = RfEntityRepository.hasAnyRfInHouse(house.id)
        if (!anyRf) return WifiDeletionType.CommonWifiDeletionType

        // Wifi devices are counted once per natural id, so multi-channel devices with several rows
        // are not double-counted, and RGB wifi lamps are left out of every count below.
        val wifiList = WiFiEntityRepository.getAllDevices(house.id)
            .distinctBy { wifi -> wifi.naturalId }
            .filter { wifi -> !wifi.getBaseDeviceType().isWifiLampRgb() }
        val hasWifi = wifiList.any { wifi -> wifi.naturalId == device.naturalId }
        // The device being deleted must be in the filtered list. An RGB lamp, for instance, is
        // excluded above and so always gets Common.
        if (!hasWifi) return WifiDeletionType.CommonWifiDeletionType

        val ccExists = house.hasCC()
        // When this is the only counted wifi device and the house has no control center, every RF
        // device goes with it.
        val onlyWifi = wifiList.size == 1 && !ccExists
        if (onlyWifi) return WifiDeletionType.LastAllTypesWifiDeletionType
        val rfDeviceType = with(RfType) { device.deviceType.rfDeviceType() }
        if (rfDeviceType == 0) return WifiDeletionType.CommonWifiDeletionType

        // The cascade applies only when no other counted wifi device shares this RF type number.
        // Two devices of the same type give Common.
        val devicesWITHSameType = wifiList.count { with(RfType) { it.deviceType.rfDeviceType() } == rfDeviceType }
        if (devicesWITHSameType != 1) return WifiDeletionType.CommonWifiDeletionType

        val hasType6 = wifiList.any { with(RfType) { it.deviceType.rfDeviceType() } == 6 }

        // For type 6 the result depends on whether the house has a control center, any type 11
        // device and any type 7 device. None of the three gives LastAllTypes. Type 7 alone gives
        // Last433. No type 7 but either of the other two gives Last868. Type 7 together with
        // either of the others gives Common.
        if (rfDeviceType == 6) {
            val leadingNoCC = ccExists
            val leadingNo433 = wifiList.any { with(RfType) { it.deviceType.rfDeviceType() } == 11 }
            val leadingNo868 = wifiList.any { with(RfType) { it.deviceType.rfDeviceType() } == 7 }
            return when {
                !leadingNo868 && !leadingNo433 && !leadingNoCC -> WifiDeletionType.LastAllTypesWifiDeletionType
                leadingNo868 && !leadingNo433 && !leadingNoCC -> WifiDeletionType.Last433WifiDeletionType
                !leadingNo868 && (leadingNo433 || leadingNoCC) -> WifiDeletionType.Last868WifiDeletionType
                else -> WifiDeletionType.CommonWifiDeletionType
            }
        }

        // Type 7 gives Last868 unless some counted wifi device has type 6.
        if (rfDeviceType == 7) {
            return if (hasType6) WifiDeletionType.CommonWifiDeletionType
            else WifiDeletionType.Last868WifiDeletionType
        }

        // Type 11 gives Last433 only when there is no type 6 device and no control center.
        if (rfDeviceType == 11) {
            return if (!hasType6 && !ccExists) WifiDeletionType.Last433WifiDeletionType
            else WifiDeletionType.CommonWifiDeletionType
        }
        // Any other non-zero type number never cascades.
        return WifiDeletionType.CommonWifiDeletionType
    }

    // Falls back to the lookup by id when no device matches the natural id and mode.
    private suspend fun loadDevice(): Device? {
        return deviceDao.getDeviceByNaturalId(naturalId, houseManager.requireActiveHouse().id, deviceMode)
            ?: deviceDao.getDeviceByIdV5(naturalId, houseManager.requireActiveHouse().id)
    }

    /**
     * Relays and BinarySwitch read their mode name through mode use cases, while other devices ask
     * the wifi mode interactor. A non-numeric deviceMode is treated as channel 0. Any exception in
     * the relay path gives an empty name.
     */
    internal suspend fun getDeviceModeName(): String {

        return if (device.getDeviceType().isBaseRelay() || device.getDeviceType() == DeviceType.BinarySwitch) {
            runCatching {
                when {
                    // Branch order matters. A two-channel relay in roller mode is checked first,
                    // then any relay type other than BinarySwitch or MultiRelay uses the
                    // one-channel use case, and only BinarySwitch and MultiRelay reach the last
                    // branch. In each branch the first mode of the expected class supplies the
                    // name, or "" if there is none.
                    device.getDeviceType().isBaseRelay2() && device.isRoller() -> {
                        val getTwoChannelRelayUseCase = Di.inject<GetTwoChannelRelayDeviceModeUseCase>().value
                        val mode = getTwoChannelRelayUseCase.getModes(device.naturalId, deviceMode.toIntOrNull() ?: 0)
                        mode.filterIsInstance<TwoChannelRelayMode>().firstOrNull()?.modeNameRes?.let { ValsavoApplication.getContext().getString(it) } ?: ""
                    }
                    device.getDeviceType() != DeviceType.BinarySwitch && device.getDeviceType() != DeviceType.MultiRelay -> {
                        val getOneChannelRelayUseCase = Di.inject<GetOneChannelRelayDeviceModeUseCase>().value
                        val mode = getOneChannelRelayUseCase.getModes(device.naturalId, deviceMode.toIntOrNull() ?: 0)
                        mode.filterIsInstance<OneChannelRelayMode>().firstOrNull()?.modeNameRes?.let { ValsavoApplication.getContext().getString(it) } ?: ""
                    }
                    else -> {
                        val getBinarySwitchUseCase = Di.inject<GetSimpleBinarySwitchDeviceModeUseCase>().value
                        val mode = getBinarySwitchUseCase.getModes(device.naturalId, deviceMode.toIntOrNull() ?: 0)
                        mode.filterIsInstance<SimpleBinarySwitchMode>().firstOrNull()?.modeNameRes?.let { ValsavoApplication.getContext().getString(it) } ?: ""

                    }
                }
            }.getOrDefault("")
        } else {
            deviceModeInteractor.getModeNameOfWifiDevice(toClassWifiDevice(device), deviceMode.toIntOrNull() ?: 0)
        }
    }

    internal fun getLastActivityText(device: Device): String {
        // lastActivity is in seconds and is multiplied by 1000 for Date. The formatter uses the
        // default time zone, so 0 prints as 1970.01.01 00:00 only in UTC.
        return SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US).format(Date(device.lastActivity * 1000L))
    }

    /**
     * Only devices with a light property get text: "percent" maps to the percent unit and any
     * other value to lux. Other devices get an empty string.
     */
    internal fun getLightUnitText(device: Device): String {
        return (device.toDev() as? ILightProperty<*>)?.let {
            when (it.lightUnit) {
                "percent" -> ValsavoApplication.getContext().getString(R.string.unit_percent)
                "lux" -> ValsavoApplication.getContext().getString(R.string.unit_lux_united)
                else -> ValsavoApplication.getContext().getString(R.string.unit_lux_united)
            }
        }.orEmpty()
    }

    internal fun getPowerElement(device: Device): String {
        return DeviceType.getPowerElementOrEmpty(device.getDeviceType())
    }

    /**
     * Because && binds tighter than ||, this is either a base relay that is online, or a
     * BinarySwitch or MultiRelay whose model reports switch-type support. The second case does not
     * check online.
     */
    internal fun canSetSwitchType() =
        device.getDeviceType().isBaseRelay() && device.online == true ||
            (device.getDeviceType() == DeviceType.BinarySwitch ||
                device.getDeviceType() == DeviceType.MultiRelay) &&
            (device.toDev() as? BinarySwitch)?.switchTypeSupport == true

    /**
     * Needs a supported type whose live wifi model is not a roller, or a lamp that allows
     * auto-off. In every case the device must also be online (null counts as offline) and not
     * excluded by its version.
     */
    internal fun isAutoOffAvailable() =
        ((device.getDeviceType().isAutoOffFeatureSupportByDevicesTypes() && !toClassWifiDevice(device).isRoller()) || device.isLampAutoOffAvailable()) &&
            device.online == true &&
            !device.getDeviceType().autoOffFeatureNoSupportByDevicesVersion()

    /**
     * Wifi devices with a live model and a known devVersion stream their firmware status into
     * mutableViewState. Only code 2 sets it to true. Codes 1 and 3 set it to false, and any other
     * code shows a debug toast and also sets false. An error is logged and ends the collection.
     * 868 RF devices instead run checkFirmwareUpdateStatus once.
     */
    private fun subscribeFirmwareUpdateStatus(device: Device?) {
        if (device.getBaseDeviceType().isWifi()) {
            val wifiDevice = device.toDev() as? WifiDeviceEntity
            val deviceV5 = wifiDevice?.wifiDevice ?: return
            if (deviceV5.devVersion == null) return
            firmwareInteractor.getFirmwareStatus(deviceV5).onEach {
                mutableViewState.value = when (it.first) {
                    1 -> false
                    2 -> true
                    3 -> false
                    else -> {
                        showDebugToast(it.first.toString())
                        false
                    }
                }
            }.catch { Timber.e(it) }.launchIn(viewModelScope)
        } else if (device.getBaseDeviceType().is868Rf()) {
            viewModelScope.launch {
                checkFirmwareUpdateStatus(device, this@DeviceSettingsViewModel)
            }
        }
    }

    /**
     * Downloads the HomeKit image for the active house and this device id. A null id, no active
     * house or a failed download leaves deviceImageView as it was.
     */
    private fun subscribeHomeKitImage(id: String?) {
        viewModelScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            try {
                id?.let {
                    // A failed download keeps the previously loaded image
                    runCatching {
                        deviceImageView = HomeKitInteractor().downloadHomeKitImage(house.houseIdV5, it)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The callback receives seconds, minutes and hours in that order, not hours first.
     */
    fun autoTurnOffClicked(callback: (Int, Int, Int) -> Unit) {
        val triple = splitAutoOffTime()
        callback(triple.first, triple.second, triple.third)
    }

    /**
     * If device has not been assigned yet, it is loaded and stored first. When the lookup finds no
     * row, the room change is silently dropped.
     */
    fun changeDeviceRoom(newRoom: String) = viewModelScope.launch {
        if (!::device.isInitialized) {
            val loadedDevice = loadDevice() ?: return@launch
            this@DeviceSettingsViewModel.device = loadedDevice
            changeRoom(newRoom)
        } else {
            changeRoom(newRoom)
        }
    }

    /**
     * Toggles the flag: the value sent is the negation of the current favorite state.
     */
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

    /**
     * Builds the deletion warning. Wifi devices are checked first, then multi-entity RF devices,
     * and everything else gets the generic message.
     */
    suspend fun getDeviceDeletionMessage(context: Context): String {
        val activeHouse = houseManager.requireActiveHouse()
        val foundDeviceByWifi = WiFiEntityRepository.getDeviceByAnyDeviceId(naturalId, activeHouse.id, deviceMode)

        // Wifi device
        if (foundDeviceByWifi != null) {
            val deviceDeletionType = getDeletionType(foundDeviceByWifi)

            // Single-channel devices and roller-mode devices get the generic text, with an extra
            // line when getDeletionType says RF devices will be removed too.
            return if (!foundDeviceByWifi.deviceType.is2Channeled() || foundDeviceByWifi.deviceMode == "roller") {
                if (deviceDeletionType != WifiDeletionType.CommonWifiDeletionType) {
                    context.getString(R.string.remove_device_notification_message) +
                        "\n" +
                        context.getString(R.string.delete_last_wifi_device_with_rf)
                } else {
                    context.getString(R.string.remove_device_notification_message)
                }
            } else {
                val isDeviceMode1 = deviceMode == "1"

                // The name of the other channel of the device
                val deviceName = if (isDeviceMode1) {
                    foundDeviceByWifi.getName0()
                } else {
                    foundDeviceByWifi.getName1()
                }

                // The text for two-channel devices names the other channel and also mentions
                // sensors when the deletion type is not Common.
                val stringId = if (deviceDeletionType != WifiDeletionType.CommonWifiDeletionType) {
                    R.string.removing_related_devices_and_sensors_android
                } else {
                    R.string.removing_related_devices_android
                }

                String.format(Locale.US, context.getString(stringId), deviceName)
            }
        }

        // RF device
        val foundDeviceByRf = RfEntityRepository.getDeviceByNaturalId(naturalId, activeHouse.id, deviceMode)

        if (foundDeviceByRf != null && foundDeviceByRf.deviceType.isMultipleEntities()) {
            val stringId = R.string.removing_related_multiple_devices_android
            // Lists the names of every other row sharing this natural id, joined with the default
            // ", " separator.
            val devices = DeviceEntityRepository.getDeviceByNaturalId(activeHouse.id, naturalId).filterNot {
                it.deviceMode == deviceMode
            }.joinToString { it.name }

            return String.format(Locale.US, context.getString(stringId), devices)
        }

        return buildString {
            append(context.getString(R.string.remove_device_notification_message))
        }
    }

    /**
     * The HomeKit password is copied to the clipboard on every call. Pairing mode is requested
     * only when an image has already been downloaded, and the callback then gets the image;
     * otherwise it gets null. Pair this with homeKitClosed to turn pairing mode off.
     */
    fun homeKitClicked(callback: (Bitmap?) -> Unit) {
        val clipboard = ValsavoApplication.context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val clip = ClipData.newPlainText("Пароль скопирован в буфер обмена", HomeKitPassword.get(device.naturalId))
        clipboard.setPrimaryClip(clip)            // поставить password в clipboard

        val image = deviceImageView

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
        // Quote characters are stripped from the connected network name before comparing it with
        // the wifi device's SSID.
        val ssid = WifiUtils.getInstance().connectWifiName.replace("\"", "")

        return wifiDevice != null && wifiDevice?.wifiSsid == ssid
    }

    /**
     * Runs in applicationScope, so the deletion outlives the ViewModel. A control-center
     * sub-device with an IBaseCC model uses chooseRemoveDialog, and everything else uses
     * deleteDevice2. The callback runs on Main. It is never called when there is no active house
     * or when an exception is thrown.
     */
    fun removedClicked(callback: (RemoveDialog) -> Unit) {
        applicationScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            try {
                var dialog: RemoveDialog? = null

                if (DeviceEntityRepository.getDeviceByNaturalId(house.id, naturalId).firstOrNull()?.deviceClass == DeviceClass.cc_sub.type) {
                    val deviceClass = DeviceEntityRepository.getDeviceByNaturalId(house.id, naturalId).firstOrNull()?.let{
                        it.toCC()
                    } as? IBaseCC

                    if (deviceClass != null) {
                        dialog = chooseRemoveDialog(deviceClass)
                    }
                }

                // Also reached when the row is cc_sub but has no IBaseCC model, so such devices
                // fall back to the normal deletion.
                if (dialog == null) {
                    dialog = deleteDevice2()
                }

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

    /**
     * The callback runs after the interactor returns, on viewModelScope.
     */
    fun saveDeviceMode(modeAdvancedWork: String, callback: () -> Unit) {
        viewModelScope.launch {
            deviceModeInteractor.setTwoChannelRelayRollerMode(device, modeAdvancedWork)
            callback()
        }
    }

    /**
     * The time is converted to seconds, for example 1 h 2 min 5 s becomes 3600 + 120 + 5 = 3725.
     * Nothing is sent when there is no live wifi model or deviceMode is not numeric.
     */
    fun setAutoOffTimer(h: Int, m: Int, s: Int) {
        toClassWifiDevice(device)?.let { classDevice ->
            deviceMode.toIntOrNull()?.also {
                deviceModeInteractor.setAutoOffTime(classDevice, it, h * 3600 + m * 60 + s)
            }
        }
    }

    fun setClickLocked(isLock: Boolean): Job = viewModelScope.launch {
        device.isClickLocked = isLock
        device.updateInDbAndCloud()
    }

    fun setInvertDrive(invert: Boolean) {
        viewModelScope.launch {
            // Recorded before the remote call, so invertDrive holds the requested value even if
            // that call fails.
            invertDrive = invert
            ballValveStateInteractor.setInvertCrane(naturalId, houseManager.requireActiveHouse().id, invert)
        }
    }

    //Функция для обработки нажатии на icon. Проверяет что выбранное устройство - iot и соответственно обновляем.
    fun setNewIcon(strPresent: String) = viewModelScope.launch {
        if (device.deviceClass == DeviceClass.iot.type) {
            // A string that DeviceView cannot parse stores UNKNOWN_DEVICE rather than keeping the
            // old view.
            DeviceView.fromString(strPresent)?.also { device.deviceView = it }
                ?: run { device.deviceView = UNKNOWN_DEVICE }
            //DATABASE OPERATION
            IotDevicesRepository.updateDeviceParameters(device)
        } else {
            DeviceView.fromString(strPresent)?.also { device.deviceView = it }
                ?: run { device.deviceView = UNKNOWN_DEVICE }
            //DATABASE OPERATION
            device.updateInDbAndCloud()
        }
    }

    //Функция для обработки нажатии на name вызывается при переименовании. Проверяет что выбранное устройство - iot и соответственно обновляем.
    fun setNewName(newName: String) = viewModelScope.launch {
        // A device attached to a control center is renamed there first, using its local id, and
        // then the row is saved.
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
            device.updateInDbAndCloud()
        }
    }

    /*Переключить режим запоминания состояния устройства */
    fun setStateRestore(isRestore: Boolean) {
        // Two-channel base relays store the channel the other way round, so abs(it - 1) swaps 0
        // and 1, for example mode "1" sends 0. Other types use the parsed mode, with non-numeric
        // values becoming 0.
        val mode =
            (device.deviceMode.toIntOrNull() ?: 0)
                .let {
                    if (device.deviceType.isBaseRelay2()) {
                        abs(it - 1)
                    } else {
                        it
                    }
                }
        // The processing flag is raised before the request map is built. A null map sends no
        // request.
        mutableWifiState.tryEmit(true)
        deviceModeInteractor.getStateRestoreRequestMap(
            device.naturalId,
            mode,
            isRestore,
            device.deviceType.is2Channeled(),
        )?.also { stateRestoreRequestMap ->
            viewModelScope.launch(block = stateRestoreWithContextBlock(stateRestoreRequestMap, this@DeviceSettingsViewModel))
        }
    }

    /*Обновить рейтинг устройства */
    fun updateRating(rating: Int) {
        viewModelScope.launch {
            DeviceRatingInteractor.updateRatingForDevice(
                device.type ?: "",
                device.naturalId,
                rating
            )
        }
    }

    /*Отправить текущее состояние view в канал событий для обновления UI */
    fun updateUi() {
        // trySend on the rendezvous channel succeeds only while a viewState collector is waiting.
        // Otherwise this state is dropped.
        currentViewState?.let { eventChannel.trySend(it) }
    }

    /**
     * The four outcomes of getDeletionType. Common deletes only the device. The others make
     * deleteDevice2 also delete all RF devices (LastAllTypes), only 433 ones (Last433) or only 868
     * ones (Last868).
     */
    sealed class WifiDeletionType {
        data object CommonWifiDeletionType : WifiDeletionType()
        data object LastAllTypesWifiDeletionType : WifiDeletionType()
        data object Last868WifiDeletionType : WifiDeletionType()
        data object Last433WifiDeletionType : WifiDeletionType()
    }
}
