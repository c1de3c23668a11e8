package com.valsavo.client.modules.devices

import android.content.Context
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.is1kDry32
import com.valsavo.client.base.devices.base.devices.helper.isAutoOffFeatureSupportByDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isRelay1
import com.valsavo.client.base.devices.base.devices.helper.isWifiLampRgbAndStrip
import com.valsavo.client.base.devices.cc.devices.BinarySwitch
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.converters.MutableMapConverter
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.settings.device.mode.DeviceMode
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Aggregates operations with modes of devices
 **/
class DeviceModeInteractor {
    /**
     * Firmware thresholds: the first, second and fourth are compared with
     * "dev:fw:libESP32:version", and MIN_VERSION_SOFTWARE_AUTO_OFF_SUPPORT with
     * WifiDevice.version.
     */
    companion object {
        const val DOES_NOT_HAVE_MODE = "without_mode"
        const val MIN_VERSION_RELAY_DRY_MODES_SUPPORT = 2946
        const val MIN_VERSION_AUTO_OFF_OPTION_SUPPORT = 3206
        const val MIN_VERSION_SOFTWARE_AUTO_OFF_SUPPORT = 36225
        const val MIN_VERSION_CLEAR_SLOTS = 4877
    }

    /**
     * Every name array below is read through this context when the class is built, so the
     * application context must already be set before the interactor is created.
     */
    private fun getContext(): Context = ValsavoApplication.context

    // Relay and relay2 have different modes
    private val relay2ModeNames = arrayOf(
        getContext().getString(R.string.switch_key),
        getContext().getString(R.string.curtains_key),
    )

    // Relay and relay2 have different modes
    private val relayModeNames = arrayOf(
        getContext().getString(R.string.mode_classic_switch),
        getContext().getString(R.string.mode_inverted_switch),
        getContext().getString(R.string.mode_impulse_confirm)
    )

    /**
     * A pair of working mode and its description
     */
    // Relay mode bit & 0x01
    private val workingModePairs = arrayOf(
        Pair(
            getContext().getString(R.string.dc_work_mode_bistable),
            getContext().getString(R.string.relay_dry_working_mode_1_description)),
        Pair(
            getContext().getString(R.string.relay_dry_working_mode_2),
            getContext().getString(R.string.relay_dry_working_mode_2_description))
    )

    /**
     * A pair of normal state and its description
     */
    // Relay mode bit & 0x40
    private val normalStatePairs = arrayOf(
        Pair(
            getContext().getString(R.string.relay_dry_normal_mode_1),
            ""),
        Pair(
            getContext().getString(R.string.relay_dry_normal_mode_2),
            ""))

    // Binary switch has different modes
    private val binarySwitchModeNames = arrayOf(
        getContext().getString(R.string.mode_classic_switch),
        getContext().getString(R.string.mode_impulse_confirm),
        getContext().getString(R.string.mode_toggle)
    )

    /**
     * Settings of a dry contact relay
     **/
    enum class RelayDryModes {
        WORKING_MODE, NORMAL_STATE
    }

    /**
     * Returns name of the working mode or the normal state of a dry contact relay
     *
     * @param wifiDevice WifiDevice object represented in UI
     * @param modeKey Which setting to read
     *
     * @return String Device's mode
     */
    fun getModeNameForRelayDry(wifiDevice: WifiDevice?, modeKey: RelayDryModes): String {
        if (wifiDevice == null || wifiDevice.naturalId.isEmpty() || !wifiDevice.deviceType.is1kDry32()) {
            return DOES_NOT_HAVE_MODE
        }
        val modeDescriptor = String.format(Locale.US, "relay:mode[%d]", 0)
        val currentSwMode = wifiDevice.currentState[modeDescriptor] as Double? ?: 0.0
        return when (modeKey) {
            // A missing state reads as 0.0, which selects the first entry of each pair array.
            RelayDryModes.WORKING_MODE -> workingModePairs[(currentSwMode.toInt() and 0x01)].first
            // Bit 0x40 is shifted down to 0 or 1 to index normalStatePairs.
            RelayDryModes.NORMAL_STATE -> normalStatePairs[(currentSwMode.toInt() and 0x40).shr(6)].first
        }
    }

    /**
     * Checks if version of device or version of want be device supports dry mode settings
     *
     * @param wifiDevice WifiDevice object represented in UI
     * @return true if it has relay dry modes otherwise false
     */
    fun isRelayDryModesEnabled(wifiDevice: WifiDevice?): Boolean {
        if (wifiDevice == null || wifiDevice.naturalId.isEmpty() || !wifiDevice.deviceType.is1kDry32()) {
            return false
        }
        // A missing version means the setting is unsupported.
        val currentDevVer = wifiDevice.currentState["dev:fw:libESP32:version"] as Double?
        if (currentDevVer != null && currentDevVer.toInt() >= MIN_VERSION_RELAY_DRY_MODES_SUPPORT) {
            return true
        }
        return false
    }

    /**
     * Checks if version of device or version of want be device supports option of clearing slots
     *
     * @param wifiDevice WifiDevice object represented in UI
     * @return true if it has slot clearing mode otherwise false
     */
    fun isClearSlotsAvailable(wifiDevice: WifiDevice?): Boolean {
        if (wifiDevice == null || wifiDevice.naturalId.isEmpty()) {
            return false
        }
        val currentDevVer = wifiDevice.currentState["dev:fw:libESP32:version"] as Double?
        if (currentDevVer != null && currentDevVer.toInt() >= MIN_VERSION_CLEAR_SLOTS) {
            return true
        }
        return false
    }

    /**
     *
     * @param wifiDevice WifiDevice object represented in UI
     * @return true if it has auto off option mode otherwise false
     */
    fun isAutoOffOptionAvailable(wifiDevice: WifiDevice?): Boolean {
        if (wifiDevice == null || wifiDevice.naturalId.isEmpty()
            || !wifiDevice.deviceType.isAutoOffFeatureSupportByDevicesTypes()) {
            return false
        }
        val currentDevVer = wifiDevice.currentState["dev:fw:libESP32:version"] as Double?

        if (currentDevVer != null && currentDevVer.toInt() >= MIN_VERSION_AUTO_OFF_OPTION_SUPPORT
            || wifiDevice.version >= MIN_VERSION_SOFTWARE_AUTO_OFF_SUPPORT) {
            return true
        }
        return false
    }

    /**
     * Set relay dry mode in impulse relay mode
     *
     * @param naturalId Natural id on device's base
     * @param impulseTimer Time of switching of device
     */
    suspend fun setRelayDryMode(naturalId: String, modeKey: RelayDryModes, modeName: String, impulseTimer: Float = 0.5f) {
        var device = DeviceManager.getDeviceByNaturalId(naturalId)
        // Nothing is sent for a missing, offline or non-dry-contact device.
        device = if (device == null || !device.deviceType.is1kDry32() || !device.isOnline) null else device
        if (device != null) {
            val modeDescriptor = String.format(Locale.US, "relay:mode[%d]", 0)
            val currentSwMode = device.currentState[modeDescriptor] as Double? ?: 0.0
            val curSateRestore = (currentSwMode.toInt() and 0x40).shr(6)
            var setValue = 0
            when (modeKey) {
                RelayDryModes.WORKING_MODE -> {
                    var currentMode = -1
                    for (mode in workingModePairs.indices) {
                        if (workingModePairs[mode].first == modeName) {
                            currentMode = mode
                            break
                        }
                    }
                    // Layout of relay:mode[0]: bit 0x01 is the working mode, bit 0x40 is the
                    // normal state, and the upper 16 bits hold the impulse time in tenths of a
                    // second. 655360 is 10 * 65536, and the + 1 sets bit 0x01. For example, 0.5 s
                    // gives 327680 + 1 = 327681, whose upper half is 5 tenths. Any mode other than
                    // index 1 sends no timer and clears bit 0x01.
                    val relayImpulseTimer = if (currentMode == 1) (655360 * impulseTimer).roundToInt() + 1 else 0
                    // The value is rebuilt from scratch, so only the normal-state bit 0x40 is
                    // carried over from the current value.
                    setValue = if (curSateRestore == 1) 64 else 0
                    setValue += relayImpulseTimer
                    // The request runs in RequestManager's scope, so this suspend function returns
                    // before it is sent.
                    RequestManager.requestManagerScope.launch {
                        RequestManager.send(naturalId, modeDescriptor, setValue)
                    }
                }
                RelayDryModes.NORMAL_STATE -> {
                    var currentStant = -1
                    for (stat in normalStatePairs.indices) {
                        if (normalStatePairs[stat].first == modeName) {
                            currentStant = stat
                            break
                        }
                    }
                    // Nothing is sent when the requested state already matches bit 0x40.
                    if (curSateRestore == currentStant) return
                    setValue = currentSwMode.toInt()
                    // Starting from the current value keeps the timer and working-mode bits. When
                    // modeName is one of normalStatePairs, the early return means bit 0x40 differs
                    // from the target, so adding or subtracting 64 flips only that bit.
                    setValue = if (currentStant == 1) setValue + 64 else setValue - 64
                    RequestManager.requestManagerScope.launch {
                        RequestManager.send(naturalId, modeDescriptor, setValue)
                    }
                }
            }
        }
    }

    /**
     * Returns modes with information
     * about what its mode is supposes in string and name
     *
     * @return list of device modes with descriptions
     */
    fun relay2Modes(): List<DeviceMode> {
        val modes = arrayListOf<DeviceMode>()
        relay2ModeNames.forEach { modes.add(DeviceMode(it)) }
        return modes
    }

    /**
     * Returns list of modes according its names
     *
     * @return list of strings of two-channel relay modes
     */
    fun relay2ModesList(): List<String> {
        return relay2ModeNames.toList()
    }


    /**
     * Returns list of modes according its names
     *
     * @return list of strings of relay modes
     */
    fun relayModes(): List<String> {
        return relayModeNames.toList()
    }

    fun relay3314NormalStateModes(): Array<Pair<String, String>> {
        return normalStatePairs
    }

    /**
     * The shared array itself is returned, so writes to it change the names used by every mode
     * lookup here.
     */
    fun relay3314WorkingModes(): Array<Pair<String, String>> {
        return workingModePairs
    }

    /**
     * Returns advanced mode value of a two-channel relay
     *
     * @param device WifiDevice object represented in UI
     *
     * @return advanced mode value, or -1 if the device is not a two-channel relay
     **/
    fun getRelay2Mode(device: WifiDevice?): Int {
        val deviceType = device?.deviceType
        if (deviceType == null || !deviceType.isBaseRelay2() || device !is WifiRele) {
            return -1
        }
        return device.advanced
    }

    /**
     * Returns name of the current mode of a wifi relay
     *
     * @param wifiDevice WifiDevice object represented in UI
     * @param relayIndex Channel of the relay
     *
     * @return String Device's mode name
     */
    suspend fun getModeNameOfWifiDevice(wifiDevice: WifiDevice?, relayIndex: Int = 0): String {
        if (wifiDevice == null || wifiDevice.naturalId == null) {
            return DOES_NOT_HAVE_MODE
        }
        val naturalId = wifiDevice.naturalId
        val entity = WiFiEntityRepository.getFirstDeviceByNatural(naturalId)
        if (wifiDevice.deviceType.isBaseRelay2() && wifiDevice is WifiRele) {
            val isRoller = entity?.isRoller() == true
            val isLocalRoller = entity?.isLocalRoller()
            // The local roller flag is brought in line with isRoller() whenever the two differ.
            if (entity != null && entity.isRoller() != isLocalRoller) {
                entity.changeRollerMode(entity.isRoller())
            }
            return if (isRoller) relay2ModeNames[1] else relay2ModeNames[0]
        } else if (wifiDevice is WifiRele && wifiDevice.deviceType.isBaseRelay() && !wifiDevice.deviceType.isRelay1()) {
            val modeDescriptor = String.format(Locale.US, "relay:swMode[%d]", relayIndex)
            val currentMode = wifiDevice.currentState[modeDescriptor] as Double? ?: 0.0
            // Only the two low bits of swMode select the name.
            return relayModeNames.getOrNull(currentMode.toInt() and 0x03) ?: DOES_NOT_HAVE_MODE
        } else if (wifiDevice is WifiRele && wifiDevice.deviceType.isRelay1()) {
            val modeDescriptor = String.format(Locale.US, "relay:swMode[%d]", 0)
            val currentMode = wifiDevice.currentState[modeDescriptor] as Double? ?: 0.0
            // Unlike other relays, any value other than 1 or 2 falls back to the first mode name
            // instead of being masked.
            val mode = when (currentMode.toInt()) {
                1 -> 1
                2 -> 2
                else -> 0
            }
            return relayModeNames[mode]
        }
        return DOES_NOT_HAVE_MODE
    }

    /**
     * Set wifi entity mode of wifi relay
     *
     * @param naturalId Natural id on device's base
     * @param relayIndex device channel
     * @param modeAdvancedWork Advanced mode of two-channel relay
     */
    suspend fun setWifiDeviceMode(naturalId: String, relayIndex: Int, modeAdvancedWork: String) {
        val wifiDevice = DeviceManager.getDeviceByNaturalId(naturalId)
        if (wifiDevice == null || !wifiDevice.isOnline || wifiDevice !is WifiRele) {
            return
        }
        val deviceType = wifiDevice.deviceType
        if (deviceType == null || !deviceType.isBaseRelay()) {
            return
        }
        // Single-relay mode names are tried first. The two-channel branch runs only when the name
        // is not one of them.
        val mode = relayModeNames.indexOf(modeAdvancedWork)
        if (mode != -1) {
            val modeDescriptor = String.format(Locale.US, "relay:swMode[%d]", relayIndex)
            // The stored value may be a Double, so it is parsed as a number with a fraction
            var currentSwMode = wifiDevice.currentState[modeDescriptor].toString().toDoubleOrNull()?.toInt() ?: 0
            // 0xFC clears the two low mode bits and keeps bits 2 to 7, such as the restore bit
            // 0x10. Bits above 0xFF are dropped. For example, 0x13 with mode 1 becomes 0x11.
            currentSwMode = (currentSwMode and 0xFC) + mode

            // The local state is updated before sending, so readers see the new mode without
            // waiting for the device.
            wifiDevice.currentState[modeDescriptor] = currentSwMode.toDouble()
            RequestManager.requestManagerScope.launch {
                RequestManager.send(
                    naturalId,
                    modeDescriptor,
                    currentSwMode
                )
            }
        } else if (wifiDevice.deviceType.isBaseRelay2()) {
            // Switch maps to 0 and curtains to 2. A name not in relay2ModeNames gives -2.
            val advanced = 2*relay2ModeNames.indexOf(modeAdvancedWork)
            wifiDevice.currentState["relay:advanced"] = advanced.toDouble()
            wifiDevice.advanced = advanced
            RequestManager.requestManagerScope.launch {
                RequestManager.send(
                    naturalId, "relay:advanced", advanced
                )
            }

        }
    }

    /**
     * Set wifi entity mode according to existing mode stored in device entity
     *
     * @param entity WifiDeviceEntity from local database
     * @param mode Mode sets
     */
    suspend fun setWifiEntityMode(entity: WifiDeviceEntity?, mode: String) {
        if (entity == null) {
            ("Ошибка установки режима работы").showDebugToast()
            return
        }
        if (entity.wifiDevice is WifiRele) {
            val advanced = 2 * relay2ModeNames.indexOf(mode)
            (entity.wifiDevice as? WifiRele)?.advanced = advanced
            // Advanced value 2 corresponds to the curtains mode, so only that turns roller mode
            // on.
            entity.changeRollerMode(advanced == 2)
        }
    }

    /**
     * Set two-channel device work mode on two-channel device
     *
     * @param device Device from local database
     * @param modeAdvancedWork One of the modes of the device
     */
    suspend fun setTwoChannelRelayRollerMode(device: Device, modeAdvancedWork: String) {
        val entity = device.toDev() as? WifiDeviceEntity
        // The stored entity is updated first, and then the mode is sent to the device on channel
        // 0.
        setWifiEntityMode(entity, modeAdvancedWork)
        setWifiDeviceMode(entity.getNaturalId(), 0, modeAdvancedWork)
    }

    /**
     * Returns auto off device state according to device type
     *
     * @param relayIndex  Channel (0 or 1). Channel has different key
     *
     * @return Auto off time in seconds
     */
    fun getAutoOffTimeInSeconds(wifiDevice: WifiDevice?, relayIndex: Int): Int {
        if (wifiDevice == null) {
            return 0
        }
        val modeDescriptor = when {
            wifiDevice.deviceType.isWifiLampRgbAndStrip() -> "lamp:mode[0]"
            // Two-channel relay channels are swapped: channel 0 uses relay:mode[1] and channel 1
            // uses relay:mode[0].
            wifiDevice.deviceType.isBaseRelay2() -> String.format(Locale.US, "relay:mode[%d]", abs(relayIndex - 1))
            else -> String.format(Locale.US, "relay:mode[%d]", relayIndex)
        }
        var autoOff = (wifiDevice.currentState[modeDescriptor] as Double?)?.toInt() ?: 0
        // The stored Int is negative when bit 31 is set. Adding 2^32 reads it as unsigned before
        // the upper 16 bits are taken.
        autoOff = if (autoOff < 0) {
            (((1L shl Int.SIZE_BITS) + autoOff).shr(16)).toInt() / 10
        } else {
            // Tenths are turned into whole seconds, and integer division drops the remainder. For
            // example, 6553601 shr 16 = 100 tenths, which gives 10 s.
            autoOff.shr(16) / 10
        }
        return autoOff
    }


    fun getTimerForRelayDryImpulseMode(naturalId: String): Float {
        var device: WifiDevice? = DeviceManager.getDeviceByNaturalId(naturalId)
        device = if (device == null || !device.deviceType.is1kDry32() || !device.isOnline) null else device
        if (device != null) {
            val modeDescriptor = String.format(Locale.US, "relay:mode[%d]", 0)
            val currentAutoOff = device.currentState[modeDescriptor] as Double?
            return (((currentAutoOff?.toInt() ?: 0).shr(16)) and 0x00007FFF).toFloat()/10
        }
        return 0.0f
    }

    /**
     * Sets auto off value in seconds
     *
     * @param wifiDeviceId Wi-Fi device's base id
     * @param timeInSeconds Time in seconds
     */
    private fun sendAutoOffRequest(wifiDeviceId: String, relayName: String, timeInSeconds: Int) {
        // Same layout as relay:mode: time in tenths in the upper 16 bits, plus bit 0 to enable it.
        // From 3277 s the product wraps to a negative Int that still has the intended 32 bits, and
        // getAutoOffTimeInSeconds reads it back as unsigned. Above 6553 s the tenths no longer fit
        // in 16 bits. The whole mode value is replaced, so zero clears every bit.
        val time = if (timeInSeconds > 0) timeInSeconds * 65536 * 10 + 1 else 0
        RequestManager.requestManagerScope.launch {
            RequestManager.send(wifiDeviceId, relayName, time)
        }
    }

    /**
     * Sets auto off value in seconds
     *
     * @param timeInSeconds Time in seconds
     */
    private fun sendAutoOffTimeToAllRelays(naturalId: String, timeInSeconds: Int) {
        // A power strip takes the same timeout on relay:mode[0] to relay:mode[3], one request
        // each.
        for (id in 0..3) {
            val relayId = String.format(Locale.US, "relay:mode[%d]", id)
            sendAutoOffRequest(naturalId, relayId, timeInSeconds)
        }
    }

    /**
     * Sets auto off value in seconds
     *
     * @param relayIndex Channel of the device for two channel device
     * @param timeInSeconds Time in seconds
     */
    fun setAutoOffTime(wifiDevice: WifiDevice, relayIndex: Int, timeInSeconds: Int) {
        if (wifiDevice.deviceType == Types.TYPE_POWER_STRIP.key) {
            sendAutoOffTimeToAllRelays(wifiDevice.naturalId, timeInSeconds)
            return
        } else if (wifiDevice.deviceType.isBaseRelay2()) {
            sendAutoOffRequest(
                wifiDevice.naturalId,
                String.format(Locale.US, "relay:mode[%d]", abs(relayIndex - 1)),
                timeInSeconds
            )
            return
        } else if (wifiDevice.deviceType.isWifiLampRgbAndStrip()) {
            sendAutoOffRequest(
                wifiDevice.naturalId,
                "lamp:mode[0]",
                timeInSeconds
            )
            return
        }
        sendAutoOffRequest(
            wifiDevice.naturalId,
            String.format(Locale.US, "relay:mode[%d]", relayIndex),
            timeInSeconds
        )
    }

    /**
     * Returns right mode state name according to current mode of a device on the base
     *
     * @param wifiDevice Device to get mode state name
     * @return [String] mode state name
     */
    fun getModeNameOfDevice(wifiDevice: IBaseDevice?): String {
        if (wifiDevice is BinarySwitch) {
            val switchType = wifiDevice.switchType
            // Mode names apply only to Z-Wave binary switches with a switch type from 0 to 2.
            if (switchType in 0..2 && wifiDevice.getModuleName() == DeviceModule.MODULE_TYPE_Z_WAVE.type) {
                return binarySwitchModeNames[switchType]
            }
        }
        return DOES_NOT_HAVE_MODE
    }

    /**
     * Returns modes available for a device on the base
     *
     * @param wifiDevice Device to get modes of
     * @return list of device modes
     */
    fun getAvailableDeviceModesOfDevice(wifiDevice: IBaseDevice?): List<DeviceMode> {
        if (wifiDevice is BinarySwitch) {
            val modes = mutableListOf<DeviceMode>()
            binarySwitchModeNames.forEach {
                modes.add(DeviceMode(it))
            }
            return modes
        } else {
            return listOf()
        }
    }

    /**
     * Returns modes available for a Wi-Fi relay
     *
     * @param wifiDevice Wi-Fi device to get modes of
     * @return list of device modes
     */
    fun getAvailableDeviceModesOfWifiDevice(wifiDevice: WifiDevice?): List<DeviceMode> {
        if (wifiDevice !is WifiRele || !wifiDevice.deviceType.isBaseRelay()) return listOf()
        return if (wifiDevice.deviceType.isBaseRelay2()) relay2Modes() else {
            val modes = mutableListOf<DeviceMode>()
            relayModes().forEach {
                modes.add(DeviceMode(it))
            }
            return modes
        }
    }
    /**
     * Returns relay off state that will be set according to the second channel of device, which state is on
     *
     * @param deviceNaturalId Id of the device
     * @param channel Channel (0 or 1) of device
     * @param state State to restore
     * @param isTwoChannelDevice Declares is the device two channel
     *
     * @return LinkedHashMap<String, Any> Map of state that being applying to the device state on base
     */
    fun getStateRestoreRequestMap(deviceNaturalId: String, channel: Int, state: Boolean, isTwoChannelDevice: Boolean): LinkedHashMap<String, Any>? {
        var device = DeviceManager.getDeviceByNaturalId(deviceNaturalId)
        // An unknown or offline device gives null, so no request map is built.
        device = if (device == null || !device.isOnline) {
            null
        } else device
        device ?: return null
        val requestMap = when {
            device.deviceType.isOutletDevicesTypes() || device.deviceType.isBaseRelay() -> {
                val channelStateKey = String.format(Locale.US, "relay:swMode[%d]", channel)
                // Bit 0x10 of a channel's swMode marks state restore for that channel. 0xEF clears
                // it here so it can be set again from state. Bits above 0xFF are also dropped.
                val currentSwMode = ((device.currentState[channelStateKey] as Double?)?.toInt() ?: 0x00000000) and 0xEF

                val otherChannelStateKey = String.format(Locale.US, "relay:swMode[%d]", abs(channel - 1))
                // A single-channel device never has another channel holding restore on.
                val otherChannelRestore = if (isTwoChannelDevice) {
                    ((device.currentState[otherChannelStateKey] as Double?)?.toInt() ?: 0x00000000) and 0x10
                } else 0
                // LinkedHashMap keeps insertion order, so the device-wide flag comes before the
                // channel's swMode.
                LinkedHashMap<String, Any>().apply {
                    // The device-wide restore flag stays true while either channel keeps bit 0x10.
                    // For example, turning restore off on channel 0 while channel 1 has 0x10 still
                    // sends true.
                    put("relay:state:restore", if (otherChannelRestore == 0x10 || state) true else false)
                    put(channelStateKey, currentSwMode + if (state) 0x10 else 0x00)
                }
            }
            device.deviceType.isWifiLampRgbAndStrip() -> LinkedHashMap<String, Any>().apply {
                put("lamp:state:restore[0]", state)
            }
            else -> null
        }
        return requestMap?.takeIf { it.isNotEmpty() }
    }

    /**
     * Checks if restoring of the state after power loss is enabled for the channel
     */
    fun isStateRestoreEnabled(device: Device, channel: Int): Boolean {
        val channelStateKey = String.format(Locale.US, "relay:swMode[%d]", channel)
        return when {
            device.deviceType.isOutletDevicesTypes() || device.deviceType.isBaseRelay() -> {
                val sRestore = device.state?.let {
                    MutableMapConverter.fromStringToMap(it)["relay:state:restore"] as? Boolean
                } ?: false
                val sMode = device.state?.let {
                    MutableMapConverter.fromStringToMap(it)[channelStateKey] as? Double
                }
                // Restore counts as enabled only when both the device-wide flag and this channel's
                // bit 0x10 are set. A missing state means disabled.
                sRestore && sMode != null && (sMode.toInt() and 0x10) == 0x10
            }
            device.deviceType.isWifiLampRgbAndStrip() -> {
                device.state?.let {
                    MutableMapConverter.fromStringToMap(it)["lamp:state:restore[0]"] as? Boolean
                } ?: false
            }
            else -> false
        }
    }
}
