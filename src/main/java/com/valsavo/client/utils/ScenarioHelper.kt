/*
 * Turns scenario descriptions into locally stored Wi-Fi scenarios, runs such scenarios on demand,
 * and lists the Wi-Fi and RF devices that a scenario editor can offer. Descriptions pass through
 * getActions and one of the two condition converters, then through store. New scenarios register
 * RF links at once through RFService.setAction. Edited scenarios first collect the old links in a
 * change map with addClears, merge the new ones with addChange, and send only the entries that
 * differ through write. Multi-output devices are addressed by ids made of a fixed prefix, a
 * channel digit and the device id, and several functions here build or parse that shape.
 */
package com.valsavo.client.utils

import android.util.Log
import android.widget.Toast

import androidx.collection.ArrayMap

import com.google.gson.Gson
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.activities.ScenarioActivity
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.devices.HumiditySensor
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.devices.Thermometer
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.house.model.TemperatureHumidityRfEntity
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.house.model.WifiDevicesEntity2ch
import com.valsavo.client.interactors.CamerasDefenceInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick
import com.valsavo.client.wifiDevices.scenarios.RFScenarioCondition
import com.valsavo.client.wifiDevices.scenarios.RFValueScenarioCondition
import com.valsavo.client.wifiDevices.scenarios.WiFiScenarioAction
import com.valsavo.client.modules.scenarios.wifi.WiFiScenarioCondition
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioManager
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel
import com.valsavo.client.wifiDevices.services.RFService
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager

import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.OperationType
import valsavo.tag.homebuilder.ScriptDescription

/**
 * Runs the scenario's actions at once. Switch actions are grouped into one command map per device
 * and sent after the loop. Alarm actions change the active house right away, in action order. An
 * action whose device cannot be resolved is skipped, and a single toast is shown at the end
 * however many were skipped.
 */
fun executeWiFiScript(item: WifiScenarioModel) {
    // Set when any switch action names a device without a deviceId. It only drives the toast after
    // the loop.
    var have_unavailable_parts = false

    // Maps a device key to its ordered command-to-value map. A later action on the same device and
    // command overwrites the earlier value.
    val wifiRequests = HashMap<String, LinkedHashMap<String, Any>>()
    for (action in item.actions) {
        when {
            "switch" == action.type -> {
                val device = DeviceManager.getDevice(action.device)
                val device_id = device?.deviceId
                if (device_id == null) {
                    have_unavailable_parts = true
                    continue
                }
                // "toggle" inverts the device's current state. For a relay a missing entry counts
                // as off, so toggling it gives true. A device of any other type gets true. Any
                // action other than "toggle" or "on" gives false.
                var state: Boolean = when (action.action) {
                    "toggle" -> when (device) {
                        is WifiRele -> !(device.currentState.get(getCmd(action.relayI())) == true)
                        is WifiLamp -> !device.powerLamp
                        is WifiStick -> !device.isPowerOn
                        else -> true
                    }
                    else -> "on" == action.action
                }

                // The relay and lamp entries are keyed by deviceId, but the stick entry is keyed
                // by action.device. Devices of other types get no request, even though a state was
                // computed for them.
                when (device) {
                    is WifiRele -> putRequest(wifiRequests, device.deviceId, getCmd(action.relayI()), state)
                    is WifiLamp -> putRequest(wifiRequests, device.deviceId, "lamp:on[0]", state)
                    is WifiStick -> putRequest(wifiRequests, action.device, device.powerCommand, state)
                }
            }
            "alarm" == action.type -> {
                // Only the house returned by onlyActiveHouse is changed. When it is null, the
                // alarm action does nothing and no toast is shown.
                val house = HouseManager.getInstance().onlyActiveHouse()
                house?.let {
                    // An unknown action value keeps the current flag, but the upload, store and
                    // camera calls below still run.
                    it.isAlarmed = when (action.action) {
                        "on" -> true
                        "off" -> false
                        "toggle" -> !it.isAlarmed
                        else -> it.isAlarmed
                    }
                    HouseUploader.sendAlarm(false, it)
                    HouseManager.getInstance().setHouseAlarmed(it.oldId, it.isAlarmed)
                    CamerasDefenceInteractor().changeDefence(it.id.toLong(), it.isAlarmed)
                }
            }
            else -> {}
        }
    }

    if (have_unavailable_parts) {
        Toast.makeText(ValsavoApplication.mContext,
            ValsavoApplication.mContext.getString(R.string.group_part_unavailable_title),
            Toast.LENGTH_LONG).show()
    }

    execute(wifiRequests)
}

/**
 * Sends one request per device key, in HashMap iteration order, so the order across devices is not
 * defined.
 */
private fun execute(wifiRequests: HashMap<String, LinkedHashMap<String, Any>>) {
    for ((key, value) in wifiRequests) {
        RequestManager.getInstance().sendRequest(key, value)
    }
}

/**
 * Creates the device's command map on first use. LinkedHashMap keeps the order in which commands
 * were first added, even after a value is overwritten.
 */
private fun putRequest(wifiRequests: HashMap<String, LinkedHashMap<String, Any>>, deviceId: String, cmd: String, value: Any) {
    var actions: LinkedHashMap<String, Any>? = wifiRequests.get(deviceId)
    if (actions == null) {
        actions = LinkedHashMap<String, Any>()
        wifiRequests.put(deviceId, actions)
    }
    actions[cmd] = value
}

/**
 * Maps a relay channel to its command key. Null, 1, 2 and 3 give indexes 0, 1, 2 and 3. Any other
 * value, including 0, falls back to index 0.
 */
private fun getCmd(channel: Int?): String {
    val cmd: String
    when (channel) {
        null -> cmd = "relay:on[0]"
        1.toInt() -> cmd = "relay:on[1]"
        2.toInt() -> cmd = "relay:on[2]"
        3.toInt() -> cmd = "relay:on[3]"
        else -> cmd = "relay:on[0]"
    }
    return cmd
}

/**
 * A multi-id starts with one of five marks. "__WALL" also covers "__WALL_2_" and "__WALL_3_".
 */
fun isMultiId(device_id:String) = device_id.startsWith("__RELAY2_")||device_id.startsWith("__STRIP3_")
        ||device_id.startsWith("__WALL")||device_id.startsWith("__TEMP_C_")||device_id.startsWith("__HUMID__")

/**
 * replace removes the mark anywhere in the string, not only at the start. The longer wall marks
 * must be removed before "__WALL", otherwise "_2_" would be left over. For example,
 * "__WALL_2_0abc" becomes "0abc", and the channel digit stays in place.
 */
fun getDeviceIdWithoutMultiIdMark(device_id:String) = device_id
    .replace("__RELAY2_","").replace("__STRIP3_","")
    .replace("__WALL_2_","").replace("__WALL_3_","").replace("__WALL","")
    .replace("__TEMP_C_","").replace("__HUMID__","")

/**
 * Adds one RFScenarioCondition per nonzero state-change code chosen by device type. For each such
 * code, it links every action to the RF device. With changes null, the link is written directly
 * through RFService. Otherwise it is only recorded in changes for write. The device id must be
 * numeric, because toInt throws otherwise.
 */
fun convertWiFiRfStateCondition(condition: Condition,
        conditions: MutableList<WiFiScenarioCondition>, actions: List<WiFiScenarioAction>,
        changes: MutableMap<ComplexActionDeviceId, MutableMap<Int,Pair<Int,Int>>>? = null) {
    val device_id: String = condition.device.device_id
    // A device that resolves to nothing adds no condition and no link.
    val def = getConditionDevice(device_id) ?: return
    // The default pair of zeros is skipped in the loop, so a device type that is not listed
    // produces nothing. Types that map to two codes get two conditions, and each action is linked
    // once per code.
    var only_one_way_changes: IntArray = intArrayOf(0,0)
    when (def.deviceType) {
        DeviceType.DoubleButtonSwitch -> only_one_way_changes = intArrayOf(if ("2" == condition.device.value) 0x02 else 0x08)
        DeviceType.WifiRFBinarySensor -> only_one_way_changes = intArrayOf(if ("1" == condition.device.value) 0x0E else 0x07)
        DeviceType.SingleButtonSwitch -> only_one_way_changes = intArrayOf(0x04)
        DeviceType.WifiRFGasSensor -> only_one_way_changes = intArrayOf(0x0E, 0x0D)
        DeviceType.WifiRFSmokeSensor -> only_one_way_changes = intArrayOf(0x09, 0x0E)
        DeviceType.BreakingGlassSensor -> only_one_way_changes = intArrayOf(0x0C)
        DeviceType.WifiRFPirSensor -> only_one_way_changes = intArrayOf(0x0A)

        DeviceType.WifiRFFloodSensor -> only_one_way_changes = intArrayOf(0x07)
        DeviceType.WifiRFFloodSensorPlus -> only_one_way_changes = intArrayOf(0x07)
        else -> {}
    }

    val rf_id = device_id.toInt()
    // Tracks the count that setAction returns per action device, and passes it back as
    // currentLinks on the next call. The map is new on every call, so counts never carry over
    // between conditions.
    val rf_sensors = HashMap<String, Int>()
    for (change_state in only_one_way_changes) {
        if (change_state != 0) {
            conditions.add(RFScenarioCondition(rf_id, change_state))
            for (action in actions) {
                val action_device = action.device
                val currentLinks = rf_sensors[action_device] ?: 0
                val action_command =
                    WifiScenarioManager.RFScript.actionForChannel(action.action, action.relayI())
                if (changes != null) {
                    val channel_index = action.relayI()
                    addChange(ComplexActionDeviceId(action_device, channel_index), rf_id,
                        change_state, action_command, changes)
                } else {
                    val link_count = RFService.setAction(action_device, rf_id, change_state,
                        action_command, currentLinks)
                    rf_sensors.put(action_device, link_count)
                }
            }
        }
    }
}

/**
 * Looks in the project first. If that finds nothing, it uses the active house. An all-digit id is
 * an RF device wrapped in RealDevice. A multi-id yields a Thermometer for "__TEMP_C_" and a
 * HumiditySensor for any other mark, but only when the RF entity is a TemperatureHumidityRfEntity.
 */
fun getConditionDevice(id: String?): RealDevice? =
        ValsavoManager.getInstance().project.getDeviceFromID(id)?:HouseManager.getInstance().activeHouse?.let { house ->
            id?.let {
                when {
                    it.matches(Regex("[0-9]+")) -> it.toInt().let{ rf_id -> house.getWifiRFDevice(rf_id)?.let{ w_rf -> RealDevice(w_rf) }}
                    isMultiId(it) -> {
                        val isTemp = it.startsWith("__TEMP_C_")
                        // Everything after PREF_LENGTH characters must parse as an int, or toInt
                        // throws.
                        val rf_id = it.substring(ScenarioActivity.PREF_LENGTH).toInt()
                        house.getWifiRFDevice(rf_id)?.let{ w_rf ->
                            if(w_rf is TemperatureHumidityRfEntity) {
                                if (isTemp) Thermometer(w_rf) else HumiditySensor(w_rf)
                            } else null
                        }
                    }
                    else -> null
                }
            }
        }

/**
 * Adds a threshold condition on a temperature or humidity RF sensor and links every action to it,
 * in the same two modes as convertWiFiRfStateCondition. Parameter 2 is used for the "__TEMP_C_"
 * mark and 4 for any other.
 */
fun convertWiFiRfValueCondition(condition: Condition, conditions: MutableList<WiFiScenarioCondition>,
        actions: List<WiFiScenarioAction>, changes: MutableMap<ComplexActionDeviceId, MutableMap<Int,Pair<Int,Int>>>? = null) {
    val device_id = condition.device.device_id
    val rf_id = device_id.substring(ScenarioActivity.PREF_LENGTH).toInt()
    val parameter = if(device_id.startsWith("__TEMP_C_")) 2 else 4
    // The condition stores the value truncated to an int, so "21.7" is stored as 21.
    // getScenarioParameter below receives the full float.
    val actual_value = condition.device.value.toFloat()
    // An operation other than greater, less or equal adds no condition. The actions are still
    // linked below, using RELATION_BETWEEN.
    when (condition.operation) {
        OperationType.otGreater -> conditions.add(RFValueScenarioCondition.forMin(rf_id, parameter, actual_value.toInt()))
        OperationType.otLess -> conditions.add(RFValueScenarioCondition.forMax(rf_id, parameter, actual_value.toInt()))
        OperationType.otEqual -> conditions.add(RFValueScenarioCondition.forEqual(rf_id, parameter, actual_value.toInt()))
        else -> {}
    }

    val rf_sensors = HashMap<String, Int>()
    for (action in actions) {
        val action_device = action.device
        val currentLinks = rf_sensors[action_device] ?: 0
        val param = TemperatureHumidityRfEntity
                .getScenarioParameter(parameter, actual_value)
        val sign = when(condition.operation) {
            OperationType.otGreater -> WifiScenarioManager.RFScript.RELATION_MORE
            OperationType.otLess -> WifiScenarioManager.RFScript.RELATION_LESS
            OperationType.otEqual -> WifiScenarioManager.RFScript.RELATION_BETWEEN
            else -> WifiScenarioManager.RFScript.RELATION_BETWEEN
        }
        val action_command = WifiScenarioManager.RFScript.actionForChannelAndValue(action.action,
            action.relayI(), param, sign)
        if (changes != null) {
            val channel_index = action.relayI()
            addChange(ComplexActionDeviceId(action_device, channel_index),
                rf_id, parameter, action_command, changes)
        } else {
            val link_count = RFService.setAction(action_device, rf_id, parameter,
                action_command, currentLinks)
            rf_sensors.put(action_device, link_count)
        }
    }
}


/**
 * Maps each description action to a WiFiScenarioAction. VirtualSecurity becomes "alarm" and
 * everything else becomes "switch". Values "1", "0" and "2" become "on", "off" and "toggle". Null
 * or any other value becomes "0", which executeWiFiScript treats as off.
 */
private fun getActions(description: ScriptDescription): MutableList<WiFiScenarioAction> {
    val wiFiActions = ArrayList<WiFiScenarioAction>()
    for (g_action in description.actions) {
        val device_id = g_action.device.device_id
        val value = g_action.device.value
        val action = when (value) {
            null -> "0"
            "2" -> "toggle"
            "1" -> "on"
            "0" -> "off"
            else -> "0"
        }

        val wf_action = WiFiScenarioAction(
                if (DeviceType.VirtualSecurity.key == device_id) "alarm" else "switch", device_id, action)
        // For a multi-id, the part after PREF_LENGTH holds the channel as its first character and
        // the device id as the rest. The action is re-pointed at the bare device.
        if (isMultiId(device_id)) {
            val mark = device_id.substring(ScenarioActivity.PREF_LENGTH)
            val channel = mark.substring(0, 1)
            val device = mark.substring(1)
            wf_action.device = device
            if (device_id.startsWith("__RELAY2_")) {
                // For two-channel relays the digit is inverted: "1" gives channel 0 and anything
                // else gives 1. This matches getWifiDevicesEntities, which marks the first channel
                // "__RELAY2_1" and the second "__RELAY2_0".
                wf_action.setChannel(if ("1" == channel) 0 else 1)
            } else {
                wf_action.setChannel(channel.toInt())
            }
        }
        wiFiActions.add(wf_action)
    }
    return wiFiActions
}

/**
 * Serializes both lists to JSON with Gson, stores both the server and local house ids, and saves
 * the model before returning it.
 */
fun store(name: String, actions: List<WiFiScenarioAction>,
        conditions: List<WiFiScenarioCondition>, house: House): WifiScenarioModel {
    val script = WifiScenarioModel()
    val gson = Gson()
    script.name = name
    script.wifiScenarioConditions = gson.toJson(conditions)
    script.wifiScenarioActions = gson.toJson(actions)
    script.serverHouseId = house.oldId
    script.houseId = house.id
    WifiScenarioManager.save(script)
    return script
}

/**
 * A description without conditions becomes a button scenario. Otherwise every condition is
 * converted with changes null, so RF links are written through RFService right away, before the
 * model is stored.
 */
fun saveScenarioLocal(description: ScriptDescription, house: House): WifiScenarioModel {
    val actions = getActions(description)
    val conditions = ArrayList<WiFiScenarioCondition>()
    if (description.conditions.isEmpty()) {
        // скрипт на кнопку
        conditions.add(WiFiScenarioCondition("user.button"))
    } else {
        for (condition in description.conditions) {
            val device_id = condition.device.device_id
            if (isMultiId(device_id)) {
                convertWiFiRfValueCondition(condition, conditions, actions)
            } else {
                convertWiFiRfStateCondition(condition, conditions, actions)
            }
        }
    }
    return store(description.name, actions, conditions, house)
}

/**
 * Rebuilds the scenario and updates RF links by difference instead of rewriting them. addClears
 * must run before addNew, so that addChange finds the old command and keeps it as the second
 * element of the pair.
 */
fun modifyScenarioLocal(previous: WifiScenarioModel, description: ScriptDescription, house: House): WifiScenarioModel {
    val actions = getActions(description)
    val conditions = ArrayList<WiFiScenarioCondition>()
    if (description.conditions.isEmpty()) {
        // скрипт на кнопку
        conditions.add(WiFiScenarioCondition("user.button"))
        // Only clears are collected here, so each old link with a nonzero command is sent once as
        // (0, old command).
        val clears = LinkedHashMap<ComplexActionDeviceId, MutableMap<Int,Pair<Int,Int>>>()
        addClears(clears, previous.conditions, previous.actions)
        write(clears)
        return store(description.name, actions, conditions, house)
    }

    val changes = LinkedHashMap<ComplexActionDeviceId, MutableMap<Int,Pair<Int,Int>>>()
    addClears(changes, previous.conditions, previous.actions)
    // Every condition of the description is applied to the RF actions.
    for (condition in description.conditions) addNew(changes, condition, conditions, actions)
    write(changes)
    return store(description.name, actions, conditions, house)
}

/**
 * Sends one modifyAction per entry whose two commands differ. The inner map key is the condition
 * code, which is passed as the second argument. The first element of the pair is passed before the
 * second.
 */
private fun write(changes: Map<ComplexActionDeviceId, Map<Int, Pair<Int, Int>>>) {
    for ((device_id, channel_changes) in changes) {
        val id = device_id.id
        for ((channel, action) in channel_changes) {
            val prev = action.first
            val curr = action.second
            if (prev!=curr) {
                Log.d("RM", "$id modify "+channel+" "+prev+" "+curr)
                RFService.modifyAction(id, channel, prev, curr)
            }
        }
    }
}

private fun addNew(changes: MutableMap<ComplexActionDeviceId, MutableMap<Int, Pair<Int, Int>>>,
                   condition: Condition, conditions: MutableList<WiFiScenarioCondition>, actions: List<WiFiScenarioAction>) {
    val device_id = condition.device.device_id
    if (isMultiId(device_id)) {
        convertWiFiRfValueCondition(condition, conditions, actions, changes)
    } else {
        convertWiFiRfStateCondition(condition, conditions, actions, changes)
    }
}

/**
 * Records every link of the previous scenario as (0, its command), keyed by action device and
 * channel, then by condition code. Conditions that are neither RF nor RF-value are ignored.
 */
private fun addClears(changes: MutableMap<ComplexActionDeviceId, MutableMap<Int, Pair<Int, Int>>>,
                      conditions: List<WiFiScenarioCondition>, actions: List<WiFiScenarioAction>) {
    for (condition in conditions) {
        if (condition is RFValueScenarioCondition) {
            for (action in actions) {
                val action_device = action.device
                // When max is below 32767, the old rule is rebuilt with RELATION_LESS and max.
                // Otherwise it uses RELATION_MORE and min.
                val prev_rule = condition.max<32767
                val prev_sign = if(prev_rule) WifiScenarioManager.RFScript.RELATION_LESS
                    else WifiScenarioManager.RFScript.RELATION_MORE
                val prev_value = if(prev_rule) condition.max else condition.min
                // Doubles the stored bound and keeps the low byte, so a bound of 25 gives 50, and
                // 200 gives 400 and 0xFF, which is 144.
                val param = (prev_value.toInt() * 2) and 0xFF
                val curr_action_command = WifiScenarioManager.RFScript.actionForChannelAndValue(action.action,
                    action.relayI(), param, prev_sign)
                // The condition code puts rf_id above a four-bit condition value. For example,
                // rf_id 5 with value 0x0A gives 80 or 10, which is 90.
                val condition_code = (condition.rf_id shl 4) or condition.value
                val channel_index = action.relayI()
                val id = ComplexActionDeviceId(action_device, channel_index)
                val map = changes.getOrPut(id, {LinkedHashMap<Int,Pair<Int,Int>>()})
                map.put(condition_code, Pair(0, curr_action_command))
            }

        } else if (condition is RFScenarioCondition) {
            for (action in actions) {
                val action_device = action.device
                val curr_action_command = WifiScenarioManager.RFScript.actionForChannel(action.action,
                    action.relayI())
                val condition_code = (condition.rf_id shl 4) or condition.value
                val channel_index = action.relayI()
                val id = ComplexActionDeviceId(action_device, channel_index)
                val map = changes.getOrPut(id, {LinkedHashMap<Int,Pair<Int,Int>>()})
                map.put(condition_code, Pair(0, curr_action_command))
            }
        }
    }
}

/**
 * Uses the same condition code as addClears, so that old and new links for one key meet. An
 * existing entry becomes (new command, its old second element). A missing one becomes (new
 * command, 0).
 */
private fun addChange(deivece_id: ComplexActionDeviceId, rf_id: Int,
        rf_condition: Int, action_command: Int,
        map: MutableMap<ComplexActionDeviceId, MutableMap<Int,Pair<Int,Int>>>) {
    val condition_code = (rf_id shl 4) or rf_condition
    val channels_map = map.getOrPut(deivece_id, {LinkedHashMap<Int,Pair<Int,Int>>()})
    if (channels_map.containsKey(condition_code)) {
        val prev_action_command = channels_map[condition_code]!!.second
        channels_map[condition_code] = Pair(action_command, prev_action_command)
    } else {
        channels_map[condition_code] = Pair(action_command, 0)
    }
}

/**
 * Adds one RealDevice per output, with the id pref + index + deviceID. Ids already in
 * allReadyAdded are skipped. Index 3 of the power strip is named "USB", the other strip outputs
 * use rosette_fmt with index + 1, and other devices get "name (index + 1)".
 */
fun addMultik(wDevice: WifiDevicesEntity, allDevices: ArrayList<RealDevice>,
        pref: String, n: Int, allReadyAdded: List<String>) {
    val is_powerstrip = "wifi_powerstrip_3_v1" == wDevice.type
    // одно устройство - много выходов.
    for (i in 0 until n) {
        val wifiDeviceId = pref + i + wDevice.deviceID
        if (!allReadyAdded.contains(wifiDeviceId)) {
            val realDevice = RealDevice(wDevice)
            realDevice.setDeviceID(wifiDeviceId)
            if (is_powerstrip) {
                realDevice.setDeviceName(
                    if (i == 3) "USB"
                    else ValsavoApplication.context.getString(R.string.rosette_fmt, i + 1))
            } else {
                val name = String.format("%s (%d)", wDevice.name, i + 1)
                realDevice.setDeviceName(name)
            }
            allDevices.add(realDevice)
        }
    }
}

/**
 * Groups the project's devices by room name. A "wifi_device" module whose parent is not in the
 * house is dropped, and this test runs before the MultiRelay branch. With a house, a MultiRelay is
 * expanded into 3, 4 or 2 channel devices depending on its Wi-Fi entity type.
 */
fun getTsuActions(house: House?): ArrayMap<String, ArrayList<RealDevice>> {
    val devices_by_rooms = ArrayMap<String, ArrayList<RealDevice>>()

    for (realDevice in ValsavoManager.getInstance().project.devicesMap.values) {
        when {
            "wifi_device" == realDevice.moduleName
                    && (house == null || !house.hasWifiDevice(realDevice.parent_id)) -> continue
            realDevice.deviceType==DeviceType.MultiRelay && house!=null -> {
                val n_relays: Int
                val wifiDeviceEntity = house.getWifiDevice(realDevice.parent_id)
                when {
                    wifiDeviceEntity!=null && "wifi_wallswitch_3_v1" == wifiDeviceEntity.type -> n_relays = 3
                    wifiDeviceEntity!=null && "wifi_powerstrip_3_v1" == wifiDeviceEntity.type -> n_relays = 4
                    else -> n_relays = 2
                }
                for (i in 0 until n_relays) {
                    // The !! throws if getChannel finds no device for this "__MULTI__" id.
                    val channel = ScenarioActivity.getChannel(house, "__MULTI__" + i + realDevice.deviceID)!!
                    addDeviceInCategories(channel, devices_by_rooms)
                }
                continue
            }
        }
        addDeviceInCategories(realDevice, devices_by_rooms)
    }
    return devices_by_rooms
}

/**
 * Rooms with the same display name share one list, in insertion order.
 */
private fun addDeviceInCategories(realDevice: RealDevice, categories: ArrayMap<String, ArrayList<RealDevice>>) {
    val room = realDevice.room
    val name = room.getTrueName(ValsavoApplication.context)
    val devices = categories.getOrPut(name, {ArrayList<RealDevice>()})
    devices.add(realDevice)
}

/**
 * Checks identity against nine device types. Any other type, including null, gives false.
 */
fun isWiFiType(d:RealDevice) = (d.deviceType === DeviceType.WifiOutlet
    || d.deviceType === DeviceType.Strip3 || d.deviceType === DeviceType.WifiRele1k
    || d.deviceType === DeviceType.WifiStick || d.deviceType === DeviceType.WifiRele2k
    || d.deviceType === DeviceType.WallSwitch1 || d.deviceType === DeviceType.WallSwitch2
    || d.deviceType === DeviceType.WifiLightBand || d.deviceType === DeviceType.WifiLamp)

/**
 * Returns an empty list when the house is null or has no Wi-Fi devices.
 */
fun getWifiDevicesEntities(allReadyAdded: ArrayList<String>, house: House?): ArrayList<RealDevice> {
    val groups_entities = ArrayList<RealDevice>()
    val arrayList = ArrayList<WifiDevicesEntity>()

    val devices: List<WifiDevicesEntity> = house?.let {
        if (!it.hasWifiDevices()) return groups_entities
        it.wifiDevices
    } ?: return groups_entities

    for (wifiDs in devices) {
        // A device is dropped only when DeviceManager returns a WifiStick whose stickType is
        // "none". Non-stick and unknown devices give null, which differs from "none", so they are
        // kept.
        if ("none" != (DeviceManager.getDevice(wifiDs.deviceID) as? WifiStick)?.stickType) {
            arrayList.add(wifiDs as WifiDevicesEntity)
        }
    }

    for (wDevice in arrayList) {
        // This check uses wifiDeviceId, as do the two-channel ids below. addMultik builds its ids
        // from deviceID instead.
        if (allReadyAdded.contains(wDevice.wifiDeviceId)) {
            continue
        }
        val deviceId = wDevice.wifiDeviceId
        if (wDevice is WifiDevicesEntity2ch) {
            val wifiDeviceIdFirst = "__RELAY2_1$deviceId"
            val wifiDeviceIdSecond = "__RELAY2_0$deviceId"
            if (!allReadyAdded.contains(wifiDeviceIdFirst)){
                val realDevice = RealDevice(wDevice, "1")
                realDevice.setDeviceID(wifiDeviceIdFirst)
                groups_entities.add(realDevice)
            }
            if (!allReadyAdded.contains(wifiDeviceIdSecond)){
                val realDevice = RealDevice(wDevice, "0")
                realDevice.setDeviceID(wifiDeviceIdSecond)
                groups_entities.add(realDevice)
            }
        }else if (wDevice.type?.startsWith("wifi_wallswitch_2") == true) {
            // одно устройство - много выходов.
            addMultik(wDevice, groups_entities, "__WALL_2_", 2, allReadyAdded)
        }else if ("wifi_wallswitch_3_v1" == wDevice.type) {
            // одно устройство - много выходов.
            addMultik(wDevice, groups_entities, "__WALL_3_", 3, allReadyAdded)
        } else if ("wifi_powerstrip_3_v1" == wDevice.type) {
            // одно устройство - много выходов.
            addMultik(wDevice, groups_entities, "__STRIP3_", 4, allReadyAdded)
        } else {
            groups_entities.add(RealDevice(wDevice))
        }
    }
    return groups_entities
}
