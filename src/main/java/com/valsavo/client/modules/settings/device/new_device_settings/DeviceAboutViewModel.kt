/*
 * Backs a device information screen. It loads the device record of the active house once, then
 * rebuilds a display state from every later emission of that record and pushes the state through a
 * conflated channel. In parallel it works out a firmware update state. For Wi-Fi devices it maps
 * FirmwareInteractor status codes. For 868 RF devices below the target build, it scans online hubs
 * for one whose device table lists this device, then derives the state from that hub's state map.
 * startFirmwareUpdate reads that state to decide which callback or action to run, and the mutable
 * fields filled by the coroutines stay null until loading finishes.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.prop.interfaces.IFirmwareProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISignalProperty
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.rf.update.Rf868Update
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.getModelByType
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.base.rf_868.Rf868DevFromType
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.add_device.cam.utils.WifiUtils
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.rf_868.service.Rf868Service
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.scenarios.clearScenarioByNaturalId
import com.valsavo.client.modules.scenarios.clearSensorsByNaturalId
import com.valsavo.client.modules.scenarios.clearTimersByNaturalId
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.modules.settings.device.new_device_settings.device_update.FirmwareUpdateState
import com.valsavo.client.modules.settings.device.new_device_settings.rating.DeviceRatingInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.hexStringToByteArray
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.inject
import java.util.Locale

/**
 * naturalId is both the database key and, parsed as an integer, the value matched against hub
 * device-table entries; deviceMode is passed to the database queries; newAvailableFirmwareVersion
 * is the target build compared with device, hub and slot versions.
 */
class DeviceAboutViewModel(
    val naturalId: String,
    val deviceMode: String,
    private val newAvailableFirmwareVersion: Int,
) : ViewModel() {

    /**
     * Set only when the record converts to a WifiDeviceEntity, so it stays null for RF devices;
     * the getters below then return empty strings and getSignalStrength takes the RSSI path.
     */
    internal var wifiDevice: WifiDevice? = null
    /**
     * Assigned once from the first record and not refreshed by the record flow, so the type and id
     * used in the firmware logic come from the initial load.
     */
    private var device: Device? = null
    /**
     * Hub picked for the RF update, paired with this device's slot index in that hub's tables; set
     * by startObserveWifiParams and used to build the indexed state keys.
     */
    private var wifiDeviceWithRfIndex: Pair<WifiDevice, Int>? = null
    /**
     * Cancelled before each new observation starts, so at most one hub feeds wifiParamsState at a
     * time.
     */
    private var observeWifiParamsJob: Job? = null

    private val deviceDao by Di.inject<DeviceDao>()
    private val houseManager by Di.inject<HouseManager>()
    private val networkStatusTracker by Di.inject<NetworkStatusTracker>()

    companion object {
        // Empty strings, -1 and false mean nothing to show until the first record arrives; the
        // fields are var because changeModeUnitValue edits the instance in place.
        data class DeviceAboutViewState(
            var showWifi: String = "",
            var showWifiLevel: Int = -1,
            var showWifiLevelDesc: String = "",
            var showIp: String = "",
            var showMac: String = "",
            var showType: String = "",
            var showModel: String = "",
            var showUTC: String = "",
            var showElectroPower: String = "",
            var showClearSlots: Boolean = false,
            var showVoltage: String = "",
            var showConsumption: String = "",
            var showVersion: String = "",
            var showPowerElement: String = "",
            var showUnitValue: String = "",
            var showRssiOrWifiDescription: Boolean = false,
            var showRateValue: Int = 0,
            var showDebugTimers: List<String> = emptyList(),
            var showDebugScenarios: List<String> = emptyList(),
            var showDebugSensors: List<String> = emptyList()
        )
    }

    /**
     * Each record emission copies this value, so fields the copy leaves out, such as
     * showRssiOrWifiDescription and showRateValue, keep their earlier values.
     */
    internal var aboutViewState = DeviceAboutViewState()
    /**
     * With CONFLATED the channel keeps only the newest state, so send never suspends and a slow
     * collector skips straight to the latest one.
     */
    internal val viewStateChannel = Channel<DeviceAboutViewState>(Channel.CONFLATED)
    private val firmwareInteractor = FirmwareInteractor()
    internal var lightProperty: ILightProperty<*>? = null

    /**
     * receiveAsFlow delivers each value to one collector only, so two collectors would split the
     * states between them.
     */
    val viewState: Flow<DeviceAboutViewState> = viewStateChannel.receiveAsFlow()

    /**
     * Turned true only by subscribeFirmwareUpdateStatus when the device is an 868 RF device.
     */
    private val is868RfState = MutableStateFlow(false)
    /**
     * State map of the observed hub, merged key by key; it is emptied at the start of each
     * observation, and empty maps are filtered out before the state is computed.
     */
    private val wifiParamsState = MutableStateFlow<Map<String, Any?>>(emptyMap())

    /**
     * Starts as unavailable; written by the Wi-Fi status mapping, the hub scan and
     * computeFirmwareUpdateState, and read synchronously by startFirmwareUpdate.
     */
    val firmwareUpdateState = MutableStateFlow<FirmwareUpdateState>(FirmwareUpdateState.UpdateUnavailableState)
    /**
     * Falls back to 0 while no Wi-Fi device is loaded.
     */
    val rawTimezone: Int get() = wifiDevice?.timeZone ?: 0
    val is868RfStateFlow: MutableStateFlow<Boolean> get() = is868RfState

    /**
     * The active house must be resolved before the first record can be read; wifiDevice has to be
     * set before the record flow starts because the getters used in the copy depend on it.
     */
    init {
        viewModelScope.launch {
            val house = houseManager.requireActiveHouse()
            // wifiDevice is assigned here and refreshed from each emitted record below.
            val newDevice = deviceDao.getDeviceByNaturalId(naturalId, house.id, deviceMode)
            device = newDevice
            wifiDevice = (newDevice.toDev() as? WifiDeviceEntity)?.wifiDevice
            deviceDao
                .getDeviceByNaturalIdFlow(naturalId, deviceMode, house.id)
                .filterNotNull()
                .onEach { updatedDevice ->
                    wifiDevice = (updatedDevice.toDev() as? WifiDeviceEntity)?.wifiDevice
                    // Null when the device model does not implement ILightProperty, which makes
                    // lightUnit empty.
                    lightProperty = updatedDevice.toDev() as? ILightProperty<*>
                    // The getter-based fields (deviceMac, currentText, voltageText and the rest)
                    // read the wifiDevice assigned just above, so they reflect this record. The
                    // electrical fields also read the previous showElectroPower, and showUnitValue
                    // is replaced by lightUnit, dropping any value set by changeModeUnitValue.
                    aboutViewState = aboutViewState.copy(
                        showWifi = getDeviceWifiSsid(updatedDevice),
                        showWifiLevel = getSignalStrength(updatedDevice),
                        showWifiLevelDesc = getSignalTitle(updatedDevice),
                        showIp = getDeviceIp(updatedDevice),
                        showMac = deviceMac,
                        showType = getDeviceTypeName(updatedDevice),
                        showModel = getModelName(updatedDevice),
                        showUTC = timeZoneName,
                        showElectroPower = currentText,
                        showClearSlots = needToShowRemoveSlots(updatedDevice),
                        showVoltage = voltageText,
                        showConsumption = powerActiveText,
                        showVersion = getFirmwareVersionText(updatedDevice.toDev()),
                        showPowerElement = getPowerElement(updatedDevice),
                        showUnitValue = lightUnit,
                        showDebugTimers = timerEntries,
                        showDebugScenarios = actionEntries,
                        showDebugSensors = deviceDebugEntries
                    )
                    // The mapping runs on dispatcherIO through flowOn; the conflated channel lets
                    // the send return at once.
                    viewStateChannel.send(aboutViewState)
                }
                .flowOn(dispatcherIO)
                .launchIn(viewModelScope)

            // launchIn returns immediately, so this runs before any record emission and works from
            // the initial record only.
            subscribeFirmwareUpdateStatus(newDevice)
        }
    }

    /**
     * Re-scans on every network-state emission and settles on one outcome by priority. A matching
     * hub with the slot enabled comes first, then a matching hub with transfer state 0 to 2, then
     * state 3. Next is a settled hub on the phone's Wi-Fi, which needs an upload, then all hubs
     * busy, then hubs only in other networks, and finally unavailable.
     */
    private fun findAndSubscribeWifiDeviceForRfUpdate() {
        networkStatusTracker
            .watchNetworkState()
            .onEach {
                // Quotes are stripped from the connected network name so it can be compared with
                // each hub's wifiSsid.
                val currentWifi = WifiUtils.getInstance().connectWifiName.replace("\"", "")
                // Prefers the type string; otherwise maps the numeric raw type; null if neither is
                // present or the raw type is unknown.
                fun Map<String, Any?>.rfTypeName(): String? {
                    val typeRaw = this["rf868:fota:dev_type"]
                    val typeName = this["rf868:fota:dev_type_str"]?.toString()
                    return typeName
                        ?: (typeRaw as? Number)?.let { raw ->
                            Rf868DevFromType.getDeviceTypeFromRawType(raw.toInt())?.toString()
                        }
                }

                // Treats a missing valid flag as valid. For example, valid missing with state 2
                // gives true, valid false gives false, and state 0 or absent gives false.
                fun Map<String, Any?>.isUnsettled(): Boolean {
                    val state = (this["rf868:fota:state"] as? Number)?.toInt()
                    val isValid = this["rf868:fota:valid"] != false
                    return isValid && state != null && state != 0
                }


                // For each online hub, takes the first device-table key whose numeric value equals
                // naturalId as an integer, so 1234.0 matches "1234". The slot index is whatever
                // Rf868.getIndexFromCommand extracts from that key, and a hub is kept only if its
                // type maps to an 868 Wi-Fi hub and an index was found.
                val hubsWithRf = WebSocketCloudClient
                    .instance
                    .getDevices()
                    .filter { it.isOnline }
                    .mapNotNull { hub ->
                        val foundKey =
                            hub.currentState
                                .filterKeys { it.startsWith("rf868:dev:tab:dev_id") }
                                .filterValues { value ->
                                    (value as? Number)?.let { it.toInt() == naturalId.toInt() } == true
                                }
                                .keys
                                .firstOrNull()
                        val rfIndex = foundKey?.let { Rf868.getIndexFromCommand(it) }

                        val isRf868Hub =
                            hub.deviceType?.let { DeviceType.deviceTypeFromString(it) }?.is868Wifi() == true
                        if (!isRf868Hub || rfIndex == null) {
                            null
                        } else {
                            hub to rfIndex
                        }
                    }

                // Keeps hubs holding valid firmware whose type equals this device's type and whose
                // version equals the target exactly.
                val readyForInstall = hubsWithRf.mapNotNull { hubWithIndex ->
                    val hub = hubWithIndex.first
                    val states = hub.currentState
                    val isValidState = states["rf868:fota:valid"] == true
                    val installedType = states.rfTypeName()
                    val isCorrectType = installedType == device?.type
                    val installedVer = (states["rf868:fota:ver"] as? Number)?.toInt()
                    val isCorrectVersion = installedVer == newAvailableFirmwareVersion

                    if (isValidState && isCorrectType && isCorrectVersion) hubWithIndex else null
                }

                // A true enable flag at this device's slot index means the hub already has the
                // update switched on for it, so that hub wins first.
                val readyForInstallUnlocked = readyForInstall.find { hubWithIndex ->
                    val ena = hubWithIndex.first.currentState["rf868:fota:tab:ena[%d]".format(Locale.US, hubWithIndex.second)]
                    ena == true
                }

                if (readyForInstallUnlocked != null) {
                    startObserveWifiParams(readyForInstallUnlocked.first, readyForInstallUnlocked.second)
                    return@onEach
                }

                // Uses the hub-wide transfer state, not a per-slot one; 0, 1 or 2 qualify.
                val readyForInstallWithFirmware = readyForInstall.find { hubWithIndex ->
                    val state = (hubWithIndex.first.currentState["rf868:fota:state"] as? Number)?.toInt()
                    state in 0..2
                }

                if (readyForInstallWithFirmware != null) {
                    startObserveWifiParams(readyForInstallWithFirmware.first, readyForInstallWithFirmware.second)
                    return@onEach
                }

                // Hub-wide transfer state 3 is only considered after the enabled and 0 to 2 cases.
                val readyForInstallInstalling = readyForInstall.find { hubWithIndex ->
                    val state = (hubWithIndex.first.currentState["rf868:fota:state"] as? Number)?.toInt()
                    state == 3
                }

                if (readyForInstallInstalling != null) {
                    startObserveWifiParams(readyForInstallInstalling.first, readyForInstallInstalling.second)
                    return@onEach
                }

                // This matches a hub whose firmware slot is not unsettled and
                // that is on the phone's current Wi-Fi. The firmware must be uploaded to it first.
                val settledSameSsid = hubsWithRf.find { hubWithIndex ->
                    val states = hubWithIndex.first.currentState
                    val isUnsettled = states.isUnsettled()
                    val isSameWifi = hubWithIndex.first.wifiSsid == currentWifi
                    !isUnsettled && isSameWifi
                }

                if (settledSameSsid != null) {
                    // The upload state is emitted first, but once the observed map is non-empty
                    // computeFirmwareUpdateState emits its own result over it.
                    firmwareUpdateState.emit(FirmwareUpdateState.UpdateAvailableWithFirmwareUploadState)
                    startObserveWifiParams(settledSameSsid.first, settledSameSsid.second)
                    return@onEach
                }

                // The isNotEmpty guard is needed because all() on an empty list is true. Busy
                // means every hub has valid firmware of another type that is still unsettled.
                val allWifiBusyRf868 = hubsWithRf.isNotEmpty() && hubsWithRf.all { hub ->
                    val states = hub.first.currentState
                    val isUnsettled = states.isUnsettled()
                    val isAnotherType = states.rfTypeName() != device?.type
                    val isValidState = states["rf868:fota:valid"] == true
                    isValidState && isAnotherType && isUnsettled
                }

                if (allWifiBusyRf868) {
                    firmwareUpdateState.emit(FirmwareUpdateState.UpdateAvailableButAllHubsBusyState)
                    return@onEach
                }

                // True when at least one settled hub exists and none of the settled hubs is on the
                // phone's current Wi-Fi; the same settled list is filtered twice.
                val hasHubsInDifferentNetwork =
                    hubsWithRf
                        .filterNot { hubWithIndex ->
                            val states = hubWithIndex.first.currentState
                            val isUnsettled = states.isUnsettled()
                            isUnsettled
                        }
                        .isNotEmpty() &&
                        hubsWithRf
                            .filterNot { hubWithIndex ->
                                val states = hubWithIndex.first.currentState
                                val isUnsettled = states.isUnsettled()
                                isUnsettled
                            }
                            .all { hubWithIndex ->
                                val isSameWifi = hubWithIndex.first.wifiSsid == currentWifi
                                !isSameWifi
                            }

                if (hasHubsInDifferentNetwork) {
                    firmwareUpdateState.emit(FirmwareUpdateState.UpdateAvailableButOnlyInLocalNetworkState)
                    return@onEach
                }

                // Also reached when no hub lists this device.
                firmwareUpdateState.emit(FirmwareUpdateState.UpdateUnavailableState)
            }.launchIn(viewModelScope)
    }


    /**
     * Edits the current state object in place on the main dispatcher and resends it; the next
     * record emission replaces showUnitValue with lightUnit.
     */
    fun changeModeUnitValue(modeName: String) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                aboutViewState.showUnitValue = modeName
                viewStateChannel.send(aboutViewState)
            }
        }
    }

    /**
     * These three clearers pass only naturalId to the scenario helpers and do not refresh the
     * display state.
     */
    fun clearScenarios() {
        clearScenarioByNaturalId(naturalId)
    }

    fun clearSensors() {
        clearSensorsByNaturalId(naturalId)
    }

    fun clearTimers() {
        clearTimersByNaturalId(naturalId)
    }


    /**
     * Empty when getModelByType finds no model.
     */
    internal fun getModelName(device: Device): String = device.getModelByType() ?: ""

    /**
     * Derives the state from the observed hub's accumulated map and the chosen slot, and the first
     * matching branch wins. A per-slot state of 2 with the current build is success, a per-slot
     * state of 3 without it is an error, and a current build otherwise means unavailable. An
     * enabled slot where the transfer index is this slot and the transfer state is 3 means
     * updating, and an index on this slot with state 1 or 2 means waiting.
     */
    private fun computeFirmwareUpdateState(wifiStates: Map<String, Any?>): FirmwareUpdateState {
        val currentWifi = WifiUtils.getInstance().connectWifiName.replace("\"", "")



        val isCurrentWifiCorrect = currentWifi == wifiDeviceWithRfIndex?.first?.wifiSsid
        // -1 when no hub has been chosen, so every indexed lookup below finds no key and yields
        // null.
        val rfIndex = wifiDeviceWithRfIndex?.second ?: -1
        val isUpdateSuccessful =
            wifiStates["rf868:fota:tab:ena[%d]".format(Locale.US, rfIndex)] == true
        val rfFlashState = (wifiStates["rf868:fota:tab:state[%d]".format(Locale.US, rfIndex)] as? Number)?.toInt()
        val isUpdateValid = wifiStates["rf868:fota:valid"] == true
        fun Map<String, Any?>.rfTypeName(): String? {
            val typeRaw = this["rf868:fota:dev_type"]
            val typeName = this["rf868:fota:dev_type_str"]?.toString()
            return typeName
                    ?: (typeRaw as? Number)?.let { raw ->
                        Rf868DevFromType.getDeviceTypeFromRawType(raw.toInt())?.toString()
                    }
        }
        val wifiFwTypeStr = wifiStates.rfTypeName()

        val wifiFwVer = (wifiStates["rf868:fota:ver"] as? Number)?.toInt()
        val wifiFotaSize = (wifiStates["rf868:fota:size"] as? Number)?.toInt()
        val wifiFotaIndex = (wifiStates["rf868:fota:index"] as? Number)?.toInt()
        val wifiFotaLoaded = (wifiStates["rf868:fota:loaded"] as? Number)?.toInt()
        val wifiFotaState = (wifiStates["rf868:fota:state"] as? Number)?.toInt()
        // Compares the build parsed from this slot's status with the target.
        val isCurrentBuildState = isFirmwareBuildCurrent(wifiStates, rfIndex)


        // Example: ena[i] true, transfer index i, transfer state 3 and a build that is not current
        // skip the first three branches and give UpdatingState.
        return when {
            rfFlashState == 2 && isCurrentBuildState -> FirmwareUpdateState.UpdateSuccessEndState
            rfFlashState == 3 && !isCurrentBuildState -> FirmwareUpdateState.UpdatingError
            isCurrentBuildState -> FirmwareUpdateState.UpdateUnavailableState // in case if device already on the latest version
            isUpdateSuccessful &&
                wifiFotaIndex != null &&
                wifiFotaIndex == rfIndex &&
                wifiFotaState != null &&
                wifiFotaState == 3 -> FirmwareUpdateState.UpdatingState
            wifiFotaIndex != null &&
                wifiFotaIndex == rfIndex &&
                ((wifiFotaState != null && wifiFotaState == 1) || (wifiFotaState != null && wifiFotaState == 2))
            -> FirmwareUpdateState.UpdateWaitingState
            (!isUpdateSuccessful || wifiFotaIndex != null && wifiFotaIndex == rfIndex) -> {
                return when {
                    isUpdateSuccessful -> FirmwareUpdateState.UpdateUnavailableState
                    isUpdateValid && wifiFwTypeStr == device?.type && wifiFwVer == newAvailableFirmwareVersion -> FirmwareUpdateState.UpdateAvailableImmediatelyState
                    isCurrentWifiCorrect -> FirmwareUpdateState.UpdateAvailableWithFirmwareUploadState
                    else -> FirmwareUpdateState.UpdateAvailableButOnlyInLocalNetworkState
                }
            }
            else -> FirmwareUpdateState.UpdateWaitingState
        }
    }

    /**
     * For Wi-Fi devices only the network name decides the outcome: a different network calls
     * showUpdateOnlyLocal, and the same one calls showStartUpdate, ignoring firmwareUpdateState.
     * For RF devices the current state value picks the callback or action, and the waiting,
     * updating, success and unavailable states do nothing.
     */
    fun startFirmwareUpdate(
        showUpdateOnlyLocal: () -> Unit,
        showWifiDevicesNotReadyForUpdate: () -> Unit,
        showStartUpdate: () -> Unit,
        startFirmwareUploadServiceForRf868: (String, String, Int, String) -> Unit,
    ) {
        val currentWifi = WifiUtils.getInstance().connectWifiName.replace("\"", "")
        val deviceWifi = wifiDevice
        if (deviceWifi != null) {
            val wifiName = deviceWifi.wifiSsid
            ("currentWifi $currentWifi deviceWifi $wifiName").showDebugToast()
            if (currentWifi != wifiName) {
                showUpdateOnlyLocal()
                return
            }

            showStartUpdate()
            return
        }

         when (firmwareUpdateState.value) {
            FirmwareUpdateState.UpdateAvailableButOnlyInLocalNetworkState -> {
                showUpdateOnlyLocal()
            }
            FirmwareUpdateState.UpdateAvailableButAllHubsBusyState -> {
                showWifiDevicesNotReadyForUpdate()
            }

            FirmwareUpdateState.UpdatingError,
            FirmwareUpdateState.UpdateAvailableWithFirmwareUploadState -> {
                // Skipped when the device record or the chosen hub is still null; the service gets
                // the hub's naturalId, the device type, the slot index and the device id, or an
                // empty id.
                val type = device?.type
                val wifiIndex = wifiDeviceWithRfIndex

                if (type != null && wifiIndex != null) {
                    startFirmwareUploadServiceForRf868(
                        wifiIndex.first.naturalId,
                        type,
                        wifiIndex.second,
                        device?.id ?: ""
                    )
                }
            }
            FirmwareUpdateState.UpdateWaitingState -> {
            }

            FirmwareUpdateState.UpdateAvailableImmediatelyState -> {
                val wifiIndex = wifiDeviceWithRfIndex
                if (wifiIndex != null) {
                    viewModelScope.launch {
                        // Looks up the hub's own record by naturalId and sends the enable flag for
                        // this device's slot; nothing is sent if the hub record is missing.
                        deviceDao.getByNaturalId(wifiIndex.first.naturalId).firstOrNull()?.let { device ->
                            HouseUploader.controlDevice(device, mapOf("rf868:fota:tab:ena[%d]".format(Locale.US, wifiIndex.second) to true))
                        }
                    }
                }
            }
            FirmwareUpdateState.UpdatingState -> {
            }

            FirmwareUpdateState.UpdateSuccessEndState -> {
            }
            FirmwareUpdateState.UpdateUnavailableState -> { }
        }
    }

    /**
     * Short-circuits, so the suspending active-house lookup runs only when the device is 868, a
     * Wi-Fi device is loaded and clearing slots is available.
     */
    internal suspend fun needToShowRemoveSlots(device: Device): Boolean {
        val wifiDevice = wifiDevice
        return device.getDeviceType().is868Device()
                && wifiDevice != null
                && DeviceModeInteractor().isClearSlotsAvailable(wifiDevice)
                && houseManager.requireActiveHouse().isExtendedGuestOrOwner()
                && device.online == true
    }

    /**
     * Returns early until the initial record has loaded.
     */
    fun updateRating(rating: Int) {
        if (device?.naturalId == null) return

        viewModelScope.launch {
            DeviceRatingInteractor.updateRatingForDevice(device?.type.orEmpty(), device?.naturalId.orEmpty(), rating)
        }
    }

    /**
     * Runs on RequestManager's own scope rather than viewModelScope, so the send is not cancelled
     * when the ViewModel is cleared; the displayed zone changes only when the record does.
     */
    fun timeZoneChanged(newOffset: Int) {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(
                naturalId,
                "rtc:tz",
                newOffset
            )
        }
    }

    /**
     * Passes false whenever the names differ, including when no Wi-Fi device is loaded, because
     * the comparison is then against null.
     */
    fun wifiClicked(function: (Boolean) -> Unit) {
        val currentWifi = WifiUtils.getInstance().connectWifiName.replace("\"", "")
        if (currentWifi != wifiDevice?.wifiSsid) {
            function(false)
        } else {
            function(true)
        }
    }

    /**
     * Reads the slot's status as a hex string, upper-cases it, converts it to bytes and parses it
     * from offset 0. Only the first FirmwareVersion entry's build is compared. A missing or
     * non-string status, a failed conversion or no version entry gives false.
     */
    private fun isFirmwareBuildCurrent(wifiStates: Map<String, Any?>, rfIndex: Int): Boolean {
        val rfId = wifiStates["rf868:dev:tab:status[$rfIndex]"] as? String ?: return false
        val code = rfId.uppercase(Locale.US).hexStringToByteArray()
        return code?.let { rawData ->
            Rf868Service.parseStatus(rawData, 0)
                .filterIsInstance<Rf868Update.FirmwareVersion>()
                .firstOrNull()
                ?.build == newAvailableFirmwareVersion
        } ?: false
    }

    /**
     * Taken from the loaded Wi-Fi device rather than the passed record; empty for non-Wi-Fi
     * devices.
     */
    internal fun getDeviceIp(device: Device): String {
        return wifiDevice?.deviceIp ?: ""
    }

    internal fun getDeviceWifiSsid(device: Device): String {
        return wifiDevice?.wifiSsid ?: ""
    }

    /**
     * The label depends on whether the device type is Wi-Fi, not on whether wifiDevice is loaded.
     */
    internal fun getSignalTitle(device: Device): String {
        return if (device.getDeviceType().isWifi()) {
            ValsavoApplication.context.getString(R.string.quality_signal_wifi)
        } else {
            ValsavoApplication.context.getString(R.string.start_signal_strength_receiver)
        }
    }

    /**
     * Without a Wi-Fi device, the RSSI from ISignalProperty, or -1 if the device has none, goes
     * through rfSignalStrength; otherwise the quality in dB is converted by dbToSignalValue.
     */
    internal fun getSignalStrength(device: Device): Int {
        return if (wifiDevice == null) {
            ISignalProperty.rfSignalStrength((device.toDev() as? ISignalProperty<*>)?.rssi ?: -1)
        } else {
            WifiDevice.dbToSignalValue(wifiDevice!!.getQualityDb())
        }
    }

    internal fun getPowerElement(device: Device): String {
        return DeviceType.getPowerElementOrEmpty(device.getDeviceType())
    }

    internal val deviceMac: String
        get() = wifiDevice?.deviceMac ?: ""

    /**
     * Wi-Fi devices show the human-form version from FirmwareInteractor. 868 RF devices show
     * year.month.number, so year 23, month 4 and number 7 give "23.4.7"; the version is empty if
     * any part is null or for other devices.
     */
    internal fun getFirmwareVersionText(device: IBaseDevice?): String {
        val version = wifiDevice?.let { FirmwareInteractor().getCurrentHumanFormFirmwareVersion(it) }
        val deviceVersionText: String

        if (wifiDevice != null) {
            deviceVersionText =
                ValsavoApplication.context.getString(R.string.current_version).format(Locale.US, version)
        } else if (device?.getDeviceType()?.is868Rf() == true) {
            val fwInfo = device as? IFirmwareProperty<*> ?: return ""

            if (fwInfo.year == null || fwInfo.month == null || fwInfo.number == null)
                return ""

            val fw = "${fwInfo.year}.${fwInfo.month}.${fwInfo.number}"
            deviceVersionText =
                ValsavoApplication.context.getString(R.string.current_version).format(Locale.US, fw)
        } else {
            return ""
        }

        return deviceVersionText
    }

    /**
     * Shown only for Wi-Fi connectors. A zero reading is hidden unless the previous state already
     * showed a current. Values below 10 get two decimals, so 0.456 becomes "0.46"; larger values
     * get one, so 12.34 becomes "12.3", followed by the ampere unit string.
     */
    internal val currentText: String
        get() {
            return (wifiDevice?.currentState?.get("pwr:Irms") as? Number)?.let {
                val current = it.toFloat().takeIf {
                    it != 0f || aboutViewState.showElectroPower.isNotBlank()
                }?.takeIf { DeviceType.isWifiConnector(wifiDevice?.deviceType.toString()) }

                current?.let {
                    val units = ValsavoApplication.context.getString(R.string.units_ampere)
                    String.format(Locale.US, if (it < 10) "%.2f %s" else "%.1f %s", it, units)
                }
            }.orEmpty()
        }

    /**
     * toInt truncates, so 15.8 is shown as 15 with the watts string; zero is hidden unless the
     * previous state showed a current.
     */
    internal val powerActiveText: String
        get() {
            return (wifiDevice?.currentState?.get("pwr:Pact") as? Number)?.let {
                val power = it.toInt().takeIf {
                    it != 0 || aboutViewState.showElectroPower.isNotBlank()
                }?.takeIf { DeviceType.isWifiConnector(wifiDevice?.deviceType.toString()) }

                power?.let {
                    "${power} ${ValsavoApplication.context.getString(R.string.metric_watts)}"
                }
            }.orEmpty()
        }

    /**
     * Keyed on the previous current text too, so a zero voltage appears only after a current has
     * been shown.
     */
    internal val voltageText: String
        get() = (wifiDevice?.currentState?.get("pwr:Vrms") as? Number)?.let {
            val voltage = it.toInt().takeIf {
                it != 0 || aboutViewState.showElectroPower.isNotBlank()
            }?.takeIf { DeviceType.isWifiConnector(wifiDevice?.deviceType.toString())  }

            voltage?.let {
                "$it ${ValsavoApplication.context.getString(R.string.units_volt)}"
            }
        }.orEmpty()

    /**
     * Keeps keys with the action-table or ev1527 action prefixes, drops values whose text is
     * empty, "-1.0" or "0.0", and formats each as key and value; any exception yields an empty
     * list.
     */
    internal val actionEntries: List<String>
        get() = runCatching {
            wifiDevice?.currentState
                ?.filterKeys { key ->
                     key.startsWith("hub:act:tab:cfg[") ||
                             key.startsWith("child:ev1527:action")
                }
                ?.filterValues { it.toString().isNotEmpty() && it.toString() != "-1.0" && it.toString() != "0.0" }
                ?.map { "${it.key} ${it.value}"}.orEmpty()
        }.getOrElse { emptyList() }

    /**
     * Same filtering as actionEntries, for ev1527 id and RF device-table id keys.
     */
    internal val deviceDebugEntries: List<String>
        get() = runCatching {
            wifiDevice?.currentState
                ?.filterKeys { key ->
                    key.startsWith("child:ev1527:id") ||
                    key.startsWith("rf868:dev:tab:dev_id[")
                }
                ?.filterValues { it.toString().isNotEmpty() && it.toString() != "-1.0" && it.toString() != "0.0" }
                ?.map { "${it.key} ${it.value}"}.orEmpty()
        }.getOrElse { emptyList() }

    /**
     * Same filtering as actionEntries, for keys starting with the timer prefix.
     */
    internal val timerEntries: List<String>
        get() = runCatching {
            wifiDevice?.currentState
                ?.filterKeys { key -> key.startsWith("tmr:o") }
                ?.filterValues { it.toString().isNotEmpty() && it.toString() != "-1.0" && it.toString() != "0.0" }
                ?.map { "${it.key} ${it.value}"}.orEmpty()
        }.getOrElse { emptyList() }

    /**
     * Falls back to the unknown-device type name when the record has no type.
     */
    internal fun getDeviceTypeName(device: Device): String {
        return device.type ?: DeviceType.UnknownDevice.toString()
    }

    internal val lightUnit: String
        get() = lightProperty?.lightUnit.orEmpty()

    /**
     * Empty when no Wi-Fi device is loaded.
     */
    internal val timeZoneName: String
        get() = wifiDevice?.let {
            TimeZoneRepository.getTimeZoneNameFromOffset(it.timeZone)
        }.orEmpty()

    /**
     * 868 RF devices flag themselves and compare their build with the target: lower starts the hub
     * scan, and a null or equal-or-higher build gives unavailable. Other non-Wi-Fi devices leave
     * the state unchanged. Wi-Fi devices need a devVersion and map status codes 1, 2 and 3; any
     * other code shows a debug toast and counts as unavailable, and errors end the flow silently.
     */
    private fun subscribeFirmwareUpdateStatus(device: Device?) {
        if (device.getDeviceType().isWifi().not()) {
            if (device.getDeviceType().is868Rf()) {
                viewModelScope.launch {
                    is868RfStateFlow.emit(true)

                    // Ends the coroutine when the RF conversion does not expose firmware fields,
                    // leaving the state unchanged.
                    val is868Rf = device.toRf() as? IFirmwareProperty<*> ?: return@launch
                    if (is868Rf.build != null && (is868Rf.build ?: 0) < (newAvailableFirmwareVersion)) {
                        findAndSubscribeWifiDeviceForRfUpdate()
                    } else {
                        firmwareUpdateState.emit(FirmwareUpdateState.UpdateUnavailableState)
                    }
                }

                // Started before the scan coroutine can pick a hub, so each observed map is turned
                // into a state from the first non-empty update on.
                wifiParamsState
                    .filter { it.isNotEmpty() }
                    .onEach { wifiStates ->
                        firmwareUpdateState.emit(computeFirmwareUpdateState(wifiStates))
                    }.launchIn(viewModelScope)
            }

            return
        }

        val wifiDevice = (device.toDev() as? WifiDeviceEntity)?.wifiDevice ?: return

        if (wifiDevice.devVersion == null) return

        firmwareInteractor
            .getFirmwareStatus(wifiDevice)
            .onEach { result ->
                val firmwareState = when (result.first) {
                    1 -> FirmwareUpdateState.UpdateUnavailableState
                    2 -> FirmwareUpdateState.UpdateAvailableImmediatelyState
                    3 -> FirmwareUpdateState.UpdatingState
                    else -> {
                        result.first.toString().showDebugToast()
                        FirmwareUpdateState.UpdateUnavailableState
                    }
                }

                firmwareUpdateState.emit(firmwareState)
            }.catch { }
            .launchIn(viewModelScope)
    }

    /**
     * onStart empties the map first, so values from a previously observed hub do not mix in and
     * the filter holds back computation. The callback flow then sends the hub's current snapshot
     * once and waits in awaitClose until the job is cancelled. Merging with + lets newer keys
     * overwrite older ones.
     */
    private fun startObserveWifiParams(wifiDevice: WifiDevice, rfIndex: Int) {
        wifiDeviceWithRfIndex = Pair(wifiDevice, rfIndex)
        observeWifiParamsJob?.cancel()
        observeWifiParamsJob = callbackFlow<Map<String, Any?>> {
                send(wifiDevice.currentState)
                awaitClose()
            }
            .onEach { params ->
                wifiParamsState.update { it + params }
            }.onStart {
                wifiParamsState.emit(emptyMap())
            }
            .flowOn(dispatcherIO)
            .launchIn(viewModelScope)
    }
}
