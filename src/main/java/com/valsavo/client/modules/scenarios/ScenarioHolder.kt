/*
 * Holds the scenario being edited as process-wide state and resolves the device each scenario
 * action points at. The lists, the map and the flags live in this singleton until clear() resets
 * them, so every screen that touches it shares one draft. findDeviceForAction takes the id and
 * value out of an Action and passes them to findDevice. findDevice then builds a synthetic
 * security device, reads the control center's device storage, or scans the house's WiFi and RF
 * repositories, taking only the first emission of each flow.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlinx.coroutines.flow.first
import org.koin.core.component.inject
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.Condition

object ScenarioHolder {

    private val controlCenterManager: ControlCenterManager by Di.inject()

    val actions: MutableList<Action> = ArrayList()
    val conditions: MutableList<Condition> = ArrayList()
    /**
     * LinkedHashMap keeps pairs in insertion order, so iteration follows the order they were
     * added.
     */
    val actionPairs: MutableMap<Action, Action> = LinkedHashMap()

    var wifiModel: WifiScenarioModel? = null
    var pendingName: String = ""
    var loading: Boolean = false
    var dirty: Boolean = false

    /**
     * Resets every field, including wifiModel and loading, so no part of a previous draft survives
     * into the next one.
     */
    fun clear() {
        actions.clear()
        conditions.clear()
        actionPairs.clear()
        pendingName = ""
        dirty = false
        wifiModel = null
        loading = false
    }

    suspend fun findDeviceForAction(action: Action,
                                    house: House,
                                    isDevice: Boolean): RealDevice? {
        // Returns null when the action has no device or the device has no id.
        val actionDevice = action.device ?: return null
        val deviceId = actionDevice.device_id ?: return null
        // Only the exact string "0" counts as turn-off, and findDevice uses it only for the
        // security room label. A value of "-999" becomes isSecurity.
        val isTurnOff = actionDevice.value == "0"
        return findDevice(deviceId,
                isTurnOff,
                house,
                isDevice,
                actionDevice.value == "-999")
    }

    suspend fun findDevice(deviceId: String,
                           isTurnOff: Boolean,
                           house: House,
                           isName: Boolean,
                           isSecurity: Boolean): RealDevice? {
        // No lookup happens here: the id doubles as address and type key, and the room text is the
        // on or off label picked by isTurnOff.
        return if (deviceId == DeviceType.VirtualSecurity.key) {
            val app = ValsavoApplication.Companion
            RealDevice(deviceId,
                    app.getAppContext().getString(R.string.select_condition_security_title),
                    deviceId,
                    DeviceType.VirtualSecurity,
                    deviceId,
                    Room.makeRoom(app.getAppContext().getString(if (isTurnOff) R.string.then_home_security_off else R.string.then_home_security_on)),
                    DeviceView.SCENARIO_SECURITY)
        } else {
            // With isName false the result is a plain map lookup, so an id the storage does not
            // know yields null.
            if (!isName) {
                controlCenterManager.getDeviceStorage().getDevices()[deviceId]
            } else {
                if (isChannelDevice(deviceId)) return ScenarioActivity.getChannelDevice(house, deviceId)
                // first() suspends until the repository emits one list and works on that snapshot.
                // A match returns straight out of findDevice, because forEach is inline.
                WiFiEntityRepository.observeDevices(house.id).first().forEach { device ->
                    if (deviceId == device.deviceID) {
                        return RealDevice(device).apply {
                            // A Relay2 with advanced equal to 2 shows its roller name and image
                            // instead. An image string fromString cannot parse falls back to
                            // UNKNOWN_DEVICE.
                            if (device is Relay2 && device.advanced == 2) {
                                deviceName = device.name_roller
                                deviceView = DeviceView.fromString(device.img_roller) ?: DeviceView.UNKNOWN_DEVICE
                            }
                        }
                    }
                }
                // Reached only when no WiFi device matched. It returns the first RF device, in
                // repository order, whose type is either ball valve key, even though its id
                // differs from deviceId.
                if (isSecurity) {
                    // Falls back to the first RF ball valve of the house
                    RfEntityRepository.observeDevices(house.id).first().forEach { device ->
                        if (listOf(DeviceType.Rf868BallValve_v13.key, DeviceType.Rf868BallValve_v2.key).contains(device.type)) {
                            return RealDevice(device)
                        }
                    }
                }
                null
            }
        }
    }

    suspend fun resolveDevice(deviceId: String, house: House): RealDevice? {
        // Tries findLocalDevice first and calls findRemoteDevice only when that gives null.
        return findLocalDevice(deviceId) ?: findRemoteDevice(deviceId, house)
    }
}
