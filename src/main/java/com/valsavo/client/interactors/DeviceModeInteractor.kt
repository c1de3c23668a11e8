/*
 * Maps each supported device kind to a list of localized mode labels, and translates between a
 * device's current state and one of those labels in both directions. The read methods turn a
 * switch type, a relay state entry, a press-action index or a stored brand name into a label. The
 * getAvailable methods return the full lists as DeviceMode items to choose from. The update
 * methods take a chosen label back, find its position in the same array, and send that index (or
 * the matching brand and stick type) to the device while also updating local state, so array order
 * must match the values the devices use.
 */
package com.valsavo.client.interactors

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.devices.BinarySwitch
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.house.model.Relay2
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.modules.settings.device.mode.DeviceMode
import com.valsavo.client.wifiDevices.localModels.devices.PowerStrip
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager

class DeviceModeInteractor {

    /**
     * Labels are resolved once, when this object is constructed, so they follow the locale in
     * effect at that moment.
     */
    private val context = ValsavoApplication.mContext
    /**
     * A label's position is the strip's pressAction value: 0 is sockets and USB, 1 to 3 are single
     * rosettes, and 4 is USB. The same index is sent as "button:pressAction".
     */
    private val stripModes : Array<String> = arrayOf(
        context.getString(R.string.sockets_and_usb),
        context.getString(R.string.rosette_fmt, 1),
        context.getString(R.string.rosette_fmt, 2),
        context.getString(R.string.rosette_fmt, 3),
        "USB"
    )

    /**
     * A label's position is the value stored under "relay:swMode[i]": 0 classic, 1 inverted, 2
     * button.
     */
    private val relayModes = arrayOf(
        context.getString(R.string.mode_classic_switch),
        context.getString(R.string.mode_inverted_switch),
        context.getString(R.string.mode_button)
    )
    /**
     * For wifi_relay_2_v2, position p corresponds to an advanced value of p times two, so switch
     * is 0 and roller is 2.
     */
    private val relay2Modes = arrayOf(
        context.getString(R.string.switch_key),
        context.getString(R.string.roller_default_name)
    )

    /**
     * A label's position is BinarySwitch.switchType. Both reading and writing limit that value to
     * 0..2, which matches the three entries.
     */
    private val zWaveRelayModes : Array<String> = arrayOf(
        context.getString(R.string.mode_classic_switch),
        context.getString(R.string.mode_button),
        context.getString(R.string.mode_toggle)
    )

    /**
     * The order matches the brandName checks in getModeNameOfWifiDevice and
     * updateModeOfWifiDevice: "cm" is 0, conditioner_midea 1, conditioner_haier 2,
     * conditioner_electrolux 3, convector_ballu 4, convector_electrolux 5.
     */
    private val stickModes : Array<String> = arrayOf(
        context.getString(R.string.wifi_device_other_list_independent),
        context.getString(R.string.conditioner_midea),
        context.getString(R.string.conditioner_haier),
        context.getString(R.string.conditioner_electrolux),
        context.getString(R.string.convector_ballu),
        context.getString(R.string.convector_electrolux)
    )

    companion object {
        // Returned in place of a label whenever no mode applies: a null device, an unsupported
        // model or type, or a stick with no entity in the active house.
        const val DOES_NOT_HAVE_MODE : String = "without_mode"

        // Returned only for a stick whose house entity exists but whose brandName matches none of
        // the six known brands, so this case can be told apart from DOES_NOT_HAVE_MODE.
        const val STICK_DOES_NOT_HAVE_MODE : String = "stick_without_mode"
    }

    /**
     * Only a BinarySwitch whose model name contains PAN0 or TZ78 and whose switchType is in 0..2
     * gets a label. For example, switchType 1 on a TZ78 model gives the button label.
     */
    fun getModeNameOfDevice(device: RealDevice?): String {
        return if (device is BinarySwitch && device.switchType in 0..2) {
            if (device.modelName.contains("PAN0") || device.modelName.contains("TZ78"))
                zWaveRelayModes[(device as BinarySwitch).switchType]
            else DOES_NOT_HAVE_MODE
        } else DOES_NOT_HAVE_MODE
    }

    /**
     * relay_i selects which relay channel's swMode entry is read; it is ignored for every other
     * device kind.
     */
    fun getModeNameOfWifiDevice(wifiDevice: WifiDevice?, relay_i: Int = 0): String {
        return when {
            wifiDevice == null -> DOES_NOT_HAVE_MODE
            wifiDevice is WifiRele && wifiDevice.deviceType.startsWith("wifi_relay") ->
                if (wifiDevice.deviceType == "wifi_relay_2_v2") {
                    // An advanced value of 2 means roller. Any other value, including 0, reads as
                    // switch.
                    if (wifiDevice.advanced == 2) relay2Modes[1] else relay2Modes[0]
                } else {
                    // The key is built per channel, so relay_i 1 reads "relay:swMode[1]". A
                    // missing value counts as 0 (classic switch), and a value outside 0..2 yields
                    // DOES_NOT_HAVE_MODE through getOrNull.
                    val d  = wifiDevice.currentState[String.format("relay:swMode[%d]", relay_i)] as Double?
                    relayModes.getOrNull(d?.toInt() ?: 0) ?: DOES_NOT_HAVE_MODE
                }
            // The strip's pressAction is used directly as the index into stripModes.
            wifiDevice is PowerStrip -> stripModes[wifiDevice.pressAction]
            wifiDevice is WifiStick -> {
                // A stick's mode is not kept on the device object. It is read from the brandName
                // of the entity stored in the active house.
                val activeHouse = HouseManager.getInstance().activeHouse
                val wifiDevicesEntity = activeHouse.getWifiDevice(wifiDevice.deviceId)
                when {
                    wifiDevicesEntity != null ->
                        if (wifiDevice.stickType == "breezer3c")
                            DOES_NOT_HAVE_MODE
                        else when (wifiDevicesEntity.brandName) {
                            "cm" -> stickModes[0]
                            "conditioner_midea" -> stickModes[1]
                            "conditioner_haier" -> stickModes[2]
                            "conditioner_electrolux" -> stickModes[3]
                            "convector_ballu" -> stickModes[4]
                            "convector_electrolux" -> stickModes[5]
                            else -> STICK_DOES_NOT_HAVE_MODE
                    }
                    else -> DOES_NOT_HAVE_MODE
                }
            }
            else -> DOES_NOT_HAVE_MODE
        }
    }

    /**
     * A wifi_relay_2_v2 gets the two-entry list, other wifi_relay types get three, and strips and
     * sticks get their full lists. A null device or any other kind gets an empty list.
     */
    fun getAvailableDeviceModesOfWifiDevice(wifiDevice: WifiDevice?): List<DeviceMode> {
        return when {
            wifiDevice is WifiRele && wifiDevice.deviceType.startsWith("wifi_relay") -> {
                val modesNames = if (wifiDevice.deviceType == "wifi_relay_2_v2")
                    relay2Modes
                else relayModes
                val cout = modesNames.map { curent ->
                    DeviceMode(curent)
                }
                cout
            }
            wifiDevice is PowerStrip -> stripModes.map { curent ->
                DeviceMode(curent)
            }
            wifiDevice is WifiStick -> stickModes.map { curent ->
                DeviceMode(curent)
            }
            else -> emptyList()
        }
    }

    /**
     * Returns the raw labels rather than DeviceMode items.
     */
    fun relayModes() : List<String> {
        return relayModes.toList()
    }

    fun relay2Modes() : List<DeviceMode> {
        return relay2Modes.map { current ->
            DeviceMode(current)
        }
    }

    /**
     * Any BinarySwitch gets the three Z-Wave labels, although getModeNameOfDevice also checks the
     * model name.
     */
    fun getAvailableDeviceModesOfDevice(device: RealDevice?): List<DeviceMode> {
        if (device is BinarySwitch)
            return zWaveRelayModes.map { current ->
                DeviceMode(current)
            }

        return emptyList()
    }

    fun updateModeOfDevice(device: RealDevice, mode: String) {
        if (device is BinarySwitch) {
            // An unknown label gives -1, and then nothing is requested.
            val index = zWaveRelayModes.indexOf(mode)
            if (index in 0..2)
                device.requestSwitchType(index)
        }
    }

    /**
     * Only the localized breezer3s label counts as not changeable.
     */
    fun isModeChangeable (mode : String) : Boolean {
        return mode != context.getString(R.string.breezer3s)
    }

    /**
     * A null entity makes this a no-op. The device is looked up by the entity's ID, and its kind
     * picks the branch; devices of any other kind are left alone.
     */
    fun updateModeOfWifiDevice(entity: WifiDevicesEntity?, relay_i: Int, mode: String) {
        entity ?: return
        val device = DeviceManager.getDevice(entity.deviceID)
        val house: House = HouseManager.getInstance().onlyActiveHouse()

        when(device) {
            is WifiStick -> {
                entity.apply {
                    when {
                        // Each label sets the brand name, which getModeNameOfWifiDevice reads
                        // back, and the stick type sent to the device. Both the Midea and
                        // Electrolux conditioners use "midea", and both convectors use
                        // "rusklimat". A label matching none of these leaves both fields
                        // unchanged, but syncTime is still updated, the entity is uploaded and the
                        // current stickType is resent.
                        mode == stickModes[0] -> {
                            brandName = "cm"
                            stickType = "cm"
                        }
                        mode == stickModes[1] -> {
                            brandName = "conditioner_midea"
                            stickType = "midea"
                        }
                        mode == stickModes[2] -> {
                            brandName = "conditioner_haier"
                            stickType = "haier"
                        }
                        mode == stickModes[3] -> {
                            brandName = "conditioner_electrolux"
                            stickType = "midea"
                        }
                        mode == stickModes[4] -> {
                            brandName = "convector_ballu"
                            stickType = "rusklimat"
                        }
                        mode == stickModes[5] -> {
                            brandName = "convector_electrolux"
                            stickType = "rusklimat"
                        }

                    }
                    // Stored in seconds, not milliseconds.
                    syncTime = System.currentTimeMillis() / 1000
                }

                // The modified entity is stored in the active house before the device is told.
                HouseUploader.modifyDevice(
                    false,
                    true,
                    house,
                    entity
                )
                // Sends the stickType just assigned above.
                RequestManager.getInstance().sendRequest(entity.deviceID, "stick:type", entity.stickType)
            }

            is PowerStrip -> {
                val index = stripModes.indexOf(mode)
                // An unknown label leaves local state untouched and sends nothing.
                if (index == -1) return
                // Local pressAction is set before the request, so getModeNameOfWifiDevice reflects
                // the choice at once.
                device.pressAction = index
                RequestManager.getInstance().sendRequest(entity.deviceID, "button:pressAction", index)
            }
            is WifiRele -> {
                if (device.deviceType?.startsWith("wifi_relay") == true) {
                    // The three-mode list is tried first. A match writes the channel's swMode into
                    // local state, using the same key format the reader uses, and sends the same
                    // index.
                    val index = relayModes.indexOf(mode)
                    if (index != -1) {
                        var relay_mode_name = String.format("relay:swMode[%d]", relay_i)
                        device.currentState[relay_mode_name] = index.toDouble()
                        RequestManager.getInstance().sendRequest(entity.deviceID, relay_mode_name, index)
                    } else {
                        if (entity is Relay2) {
                            // Position times two gives the advanced value: roller at position 1
                            // becomes 2. A label found in neither list gives -1 times 2, which is
                            // -2, so the method returns.
                            val index = relay2Modes.indexOf(mode) * 2 /// 0 или 2
                            if (index < 0) return
                            entity.advanced =  index
                            // The value is saved, sent, and then mirrored into currentState and
                            // device.advanced, so getModeNameOfWifiDevice and getRelay2Mode see
                            // the new value.
                            WiFiEntityRepository.saveModification(entity)
                            RequestManager.getInstance().sendRequest(entity.getDeviceID(), "relay:advanced", index)
                            device.currentState["relay:advanced"] = index.toDouble()
                            device.advanced = index
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns -1 for null or for any device other than a wifi_relay_2_v2 WifiRele.
     */
    fun getRelay2Mode (device : WifiDevice?) : Int {
        return if (device?.deviceType == "wifi_relay_2_v2" && device is WifiRele) device.advanced
            else -1
    }
}
