/*
 * Turns scenario data into device commands for Wi-Fi hubs and the RF devices paired with them, and
 * sends those commands. The clear functions wipe a hub's tables by writing blank or disabling
 * values to every index in turn, with a pause between requests. create433ConfigsMap pairs every
 * non-manual condition with every script action and passes RF action codes to RFService.setAction,
 * which fills per-executor config maps and returns the next free channel. executeWiFiScript
 * applies alarm actions at once and collects the other commands into one ordered map per device
 * before sending them. The is*Scenario predicates read device types from the repositories to pick
 * which executor path applies.
 */
package com.valsavo.client.modules.scenarios

import android.text.TextUtils
import android.widget.Toast
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.devices.helper.isSmokeSensor
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_868.Rf868DevState
import com.valsavo.client.base.scenario.AlarmAction
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.ManualLaunchCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Script
import com.valsavo.client.interactors.CamerasDefenceInteractor
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.scenarios.domain.mapToDomain
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * Launches one coroutine per device in RequestManager's scope and returns without waiting, so
 * sends to different devices may run in any order. Each device's LinkedHashMap is passed whole, so
 * its commands keep the order in which they were added.
 */
private fun sendWifiRequests(wifiRequests: HashMap<String, LinkedHashMap<String, Any>>) {
    val set = wifiRequests.entries.iterator()
    while (set.hasNext()) {
        val (key, value) = set.next()
        RequestManager.requestManagerScope.launch {
            RequestManager.send(key, value)
        }
    }
}

/**
 * Channels 1 to 3 get their own relay key, and null, 0 or any other number falls back to index 0;
 * for example, channel 5 gives "relay:on[0]".
 */
private fun relayChannelKey(channel: Int?): String = when (channel) {
    1 -> "relay:on[1]"
    2 -> "relay:on[2]"
    3 -> "relay:on[3]"
    else -> "relay:on[0]"
}

/**
 * Merges commands for one device into a single map. The first call for a deviceId creates the map
 * and later calls add keys to it. Adding the same cmd again for that device overwrites the value
 * but keeps the key's original position in the LinkedHashMap.
 */
private fun addWifiCommand(wifiRequests: HashMap<String, LinkedHashMap<String, Any>>, deviceId: String, cmd: String, value: Any) {
    wifiRequests.getOrPut(deviceId) { LinkedHashMap() }[cmd] = value
}

/**
 * Only a known, online device is cleared; otherwise a debug toast is shown and nothing is sent.
 * Two tables of 100 indices each are blanked one request at a time, 50 ms apart, so the run takes
 * about 200 × 50 ms = 10 s before the final toast.
 */
fun clearScenarioByNaturalId(naturalId: String) {
    val identify = DeviceManager.getDeviceByNaturalId(naturalId)
    if (identify == null || !identify.isOnline) {
        showDebugToast("Устройство оффлайн")
        return
    }
    applicationScope.launch {
        for (i in 0..99) {
            delay(50)
            RequestManager.sendRequest(naturalId, "hub:act:tab:cfg[$i]", "")
        }
        for (i in 0..99) {
            delay(50)
            RequestManager.sendRequest(naturalId, "child:ev1527:action[$i]", "")
        }
        showDebugToast("Cценарии очищены")
    }
}

/**
 * Same offline check and pacing as clearScenarioByNaturalId, applied to the two sensor id tables:
 * 200 blank writes, about 10 s in total.
 */
fun clearSensorsByNaturalId(naturalId: String) {
    val identify = DeviceManager.getDeviceByNaturalId(naturalId)
    if (identify == null || !identify.isOnline) {
        showDebugToast("Устройство оффлайн")
        return
    }
    applicationScope.launch {
        for (i in 0..99) {
            delay(50)
            RequestManager.sendRequest(naturalId, "rf868:dev:tab:dev_id[$i]", "")
        }
        for (i in 0..99) {
            delay(50)
            RequestManager.sendRequest(naturalId, "child:ev1527:id[$i]", "")
        }
        showDebugToast("Сенсеры очищены")
    }
}

/**
 * Each of the 10 timers gets its off value and then its on value set to "-1.0", with 100 ms before
 * each request: 20 requests, about 2 s.
 */
fun clearTimersByNaturalId(naturalId: String) {
    val identify = DeviceManager.getDeviceByNaturalId(naturalId)
    if (identify == null || !identify.isOnline) {
        showDebugToast("Устройство оффлайн")
        return
    }
    applicationScope.launch {
        for (i in 0..9) {
            delay(100)
            RequestManager.sendRequest(naturalId, "tmr:off[$i]", "-1.0")
            delay(100)
            RequestManager.sendRequest(naturalId, "tmr:on[$i]", "-1.0")
        }
        showDebugToast("Таймеры очищены")
    }
}

/**
 * Builds RF action configs keyed by executor device. For n non-manual conditions and m actions,
 * all n·m pairs are visited. A pair produces entries only when both devices resolve from the state
 * lists and the executor is a 433 Wi-Fi device or a 868 Wi-Fi device driven by a 433 RF sensor.
 * Each RFService.setAction call writes into configs and returns the next channel for that
 * executor, so entries for one executor take consecutive slots across all pairs.
 */
suspend fun create433ConfigsMap(
    script: Script,
    conditions: List<ScenarioState.ScenarioConditionState>,
    actions: List<ScenarioState.ScenarioActionState>
): Map<String, Map<String, String>> {
    val configs = LinkedHashMap<String, MutableMap<String, String>>()
    // Next free channel per executor; an executor not seen yet starts at 0. The RFCondition branch
    // keys it by action.device, while the RFValueCondition branch keys it by
    // actionDevice.naturalId.
    val channelCounters = LinkedHashMap<String, Int>()

    // Обрабатываем условия и действия
    for (condition in script.conditions.filter { it !is ManualLaunchCondition }) {
        // The script condition is converted to its domain form and matched by equality against the
        // condition states to find its device.
        val currentConditionId = condition.mapToDomain()
        val device = conditions.find { it == currentConditionId }?.device

        // An action state is matched by converting it back to cloud form and comparing it with the
        // script action; states that are not ActionSupportedByDeviceConfig never match.
        for (action in script.actions) {
            val actionDevice = actions
                .find { (it as? ActionSupportedByDeviceConfig)?.mapToCloudSyncForm() == action }?.device

            if (device == null || actionDevice == null) continue

            when (condition) {
                is RFCondition -> {
                    val deviceType = device.getDeviceType()
                    val value = condition.value

                    // Проверяем специальные случаи для датчиков дыма и газа
                    val additionalValue = when {
                        deviceType.isSmokeSensor() && value == Rf433DevState.SensorSmoke2.state -> {
                            Rf433DevState.SensorSmoke.state
                        }
                        DeviceType.isTypeOf(deviceType, DeviceType.WifiRFGasSensor) && value == Rf433DevState.SensorGas2.state -> {
                            Rf433DevState.SensorGas.state
                        }
                        else -> null
                    }

                    // Обрабатываем основное значение и дополнительное (если есть)
                    listOf(value, additionalValue).filterNotNull().forEach { valueToProcess ->
                        if (action is SwitchAction) {
                            // The RF action code depends only on the action and its channel, so it
                            // is the same for each value processed.
                            val actionDeviceGuid = action.device
                            val channel = channelCounters[actionDeviceGuid] ?: 0
                            val rfAction = WifiScenarioManager.RFScript.actionForChannel(
                                action.action,
                                action.channel
                            )
                            if (isTo433ExecutorScenario(actionDeviceGuid) ||
                                is433SensorTo868ExecutorScenario(device, actionDeviceGuid)
                            ) {
                                // naturalId is converted with toInt below, so only digits-only ids
                                // produce an entry.
                                if (TextUtils.isDigitsOnly(device.naturalId)) {
                                    // A numeric virtualId is used as is, for both values
                                    // processed. Otherwise the device number goes into the upper
                                    // bits and the state into the low four bits; for example, id
                                    // "25" and state 3 give (25 shl 4) or 3 = 403, which is passed
                                    // to RfDevice.
                                    val rf = condition.virtualId?.toIntOrNull()
                                        ?: RfDevice((device.naturalId.toInt() shl 4) or valueToProcess).rf
                                    channelCounters[actionDeviceGuid] =
                                        RFService.setAction(configs, actionDeviceGuid, rf, rfAction, channel)
                                }
                            }
                        } else if (action is RollerAction) {
                            // Roller entries take the device number from condition.rfId instead of
                            // naturalId, so no digits-only check is needed.
                            val actionDeviceGuid = action.device
                            val channel = channelCounters[actionDeviceGuid] ?: 0
                            if (isTo433ExecutorScenario(actionDeviceGuid) ||
                                is433SensorTo868ExecutorScenario(device, actionDeviceGuid)
                            ) {
                                val rf = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice((condition.rfId shl 4) or valueToProcess).rf
                                // OPEN uses the OPEN script with index 0 and CLOSE uses the OPEN
                                // script with index 1. STOP writes two entries from the CLOSE
                                // script with indices 0 and 1; other actions write nothing.
                                when (action.action) {
                                    RollerAction.Action.OPEN -> {
                                        val rfScript = WifiScenarioManager.rfScriptRoller(condition, RollerAction.Action.OPEN, 0)
                                        channelCounters[actionDeviceGuid] =
                                            RFService.setAction(configs, actionDeviceGuid, rf, rfScript.action, channel)
                                    }
                                    RollerAction.Action.CLOSE -> {
                                        val rfScript = WifiScenarioManager.rfScriptRoller(condition, RollerAction.Action.OPEN, 1)
                                        channelCounters[actionDeviceGuid] =
                                            RFService.setAction(configs, actionDeviceGuid, rf, rfScript.action, channel)
                                    }
                                    RollerAction.Action.STOP -> {
                                        val firstScript = WifiScenarioManager.rfScriptRoller(condition, RollerAction.Action.CLOSE, 0)
                                        val secondScript = WifiScenarioManager.rfScriptRoller(condition, RollerAction.Action.CLOSE, 1)
                                        // The second STOP entry starts at the channel returned by
                                        // the first, so the two entries never share a slot. The
                                        // counter ends at the value after both.
                                        val nextChannel =
                                            RFService.setAction(configs, actionDeviceGuid, rf, firstScript.action, channel)
                                        channelCounters[actionDeviceGuid] = nextChannel
                                        channelCounters[actionDeviceGuid] =
                                            RFService.setAction(configs, actionDeviceGuid, rf, secondScript.action, nextChannel)
                                    }
                                    RollerAction.Action.SET_POSITION -> {
                                        val position = action.position ?: 0
                                        // The low four bits are 0xf, and the position × 10, kept
                                        // to 12 bits, sits from bit 8 up. Position 50 gives 500 =
                                        // 0x1F4, so the value is 0x1F40F = 128015. A null position
                                        // gives 15. Positions above 409 wrap, for example 410 →
                                        // 4100 & 0xfff = 4.
                                        val positionAction = 0xf or ((position * 10 and 0xfff) shl 8)
                                        channelCounters[actionDeviceGuid] =
                                            RFService.setAction(configs, actionDeviceGuid, rf, positionAction, channel)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }

                is RFValueCondition -> {
                    // Equal bounds, including both null, mean BETWEEN. Only min set means MORE,
                    // and only max set means LESS. Two different bounds also mean BETWEEN.
                    val relation = when {
                        condition.min == condition.max -> WifiScenarioManager.RFScript.RELATION_BETWEEN
                        condition.min != null && condition.max == null -> WifiScenarioManager.RFScript.RELATION_MORE
                        condition.min == null && condition.max != null -> WifiScenarioManager.RFScript.RELATION_LESS
                        else -> WifiScenarioManager.RFScript.RELATION_BETWEEN
                    }

                    // Пороговое значение зависит от типа сравнения, без него условие пропускается
                    val threshold = when (relation) {
                        // The continue applies to the inner action loop. The threshold depends
                        // only on the condition, so when both bounds are null every action paired
                        // with this condition is skipped in turn.
                        WifiScenarioManager.RFScript.RELATION_MORE -> condition.min
                        WifiScenarioManager.RFScript.RELATION_LESS -> condition.max
                        else -> condition.min ?: condition.max
                    } ?: continue

                    if (action is SwitchAction) {
                        // This branch keys channels by the action device's naturalId.
                        val channel = channelCounters[actionDevice.naturalId] ?: 0
                        val value = condition.value

                        // A battery threshold is scaled by 2.55 into one byte; for example, 40
                        // becomes 102. Light, humidity and temperature are doubled and masked to a
                        // byte: 25 becomes 50, but 130 becomes 260 & 0xff = 4. Any other state
                        // gives level 0.
                        val level = when (value) {
                            Rf433DevState.BatteryPlus.state -> (threshold * 2.55).toInt() and 0xff
                            Rf868DevState.Light.state,
                            Rf433DevState.Humidity.state,
                            Rf433DevState.Temperature.state -> threshold * 2 and 0xff
                            else -> 0
                        }

                        // With a virtualId, the action code ignores level and relation and is the
                        // same as a plain switch action.
                        val rfAction = if (condition.virtualId != null) {
                            WifiScenarioManager.RFScript.actionForChannel(action.action, action.channel)
                        } else {
                            WifiScenarioManager.RFScript.actionForChannelAndValue(action.action, action.channel, level, relation)
                        }

                        // Only digits-only naturalIds pass, because the id is converted with toInt
                        // for both the RC3602 call and the rf id.
                        if (TextUtils.isDigitsOnly(device.naturalId)) {
                            if (isTo433ExecutorScenario(action.device) ||
                                is433SensorTo868ExecutorScenario(device, actionDevice.naturalId)
                            ) {
                                // Temperature and humidity sensors also get a separate RFService
                                // call with the raw threshold before their config entry is
                                // written.
                                if (device.getDeviceType() == DeviceType.RFTempHumiditySensor ||
                                    device.getDeviceType() == DeviceType.WifiRFTempHumiditySensor
                                ) {
                                    RFService.handleRC3602TechScenario(actionDevice.naturalId, device.naturalId.toInt(), threshold)
                                }
                                // Same bit layout as the RFCondition branch: device number shifted
                                // left four bits, with the condition state in the low bits.
                                val rf = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice(condition.value or (device.naturalId.toInt() shl 4)).rf
                                channelCounters[actionDevice.naturalId] =
                                    RFService.setAction(configs, actionDevice.naturalId, rf, rfAction, channel)
                            }
                        }
                    } else if (action is RollerAction) {
                        val channel = channelCounters[actionDevice.naturalId] ?: 0
                        if (isTo433ExecutorScenario(action.device) ||
                            is433SensorTo868ExecutorScenario(device, actionDevice.naturalId)
                        ) {
                            // The rf id uses condition.rfId, as in the RFCondition roller branch.
                            val rf = condition.virtualId?.toIntOrNull()
                                ?: RfDevice((condition.rfId shl 4) or condition.value).rf
                            // Для числового виртуального id сценарий строится по RF-условию
                            val scriptCondition: Condition = if (condition.virtualId?.toIntOrNull() != null) {
                                RFCondition(condition.rfId, condition.value, condition.virtualId)
                            } else {
                                condition
                            }
                            when (action.action) {
                                // OPEN and CLOSE share one call: both use the OPEN script, with
                                // index 0 for open and 1 for close, matching the RFCondition
                                // branch.
                                RollerAction.Action.OPEN, RollerAction.Action.CLOSE -> {
                                    val rfScript = WifiScenarioManager.rfScriptRoller(
                                        scriptCondition,
                                        RollerAction.Action.OPEN,
                                        if (action.action == RollerAction.Action.OPEN) 0 else 1
                                    )
                                    channelCounters[actionDevice.naturalId] =
                                        RFService.setAction(configs, actionDevice.naturalId, rf, rfScript.action, channel)
                                }
                                RollerAction.Action.STOP -> {
                                    // STOP writes two entries on consecutive channels, the second
                                    // starting where the first call left off.
                                    val firstScript = WifiScenarioManager.rfScriptRoller(scriptCondition, RollerAction.Action.CLOSE, 0)
                                    val secondScript = WifiScenarioManager.rfScriptRoller(scriptCondition, RollerAction.Action.CLOSE, 1)
                                    val nextChannel =
                                        RFService.setAction(configs, actionDevice.naturalId, rf, firstScript.action, channel)
                                    channelCounters[actionDevice.naturalId] =
                                        RFService.setAction(configs, actionDevice.naturalId, rf, secondScript.action, nextChannel)
                                }
                                RollerAction.Action.SET_POSITION -> {
                                    val position = action.position ?: 0
                                    // Same position encoding as in the RFCondition branch; for
                                    // example, position 20 gives (200 shl 8) or 0xf = 51215.
                                    val positionAction = 0xf or ((position * 10 and 0xfff) shl 8)
                                    channelCounters[actionDevice.naturalId] =
                                        RFService.setAction(configs, actionDevice.naturalId, rf, positionAction, channel)
                                }
                                else -> {}
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    // The outer map is returned as a read-only copy, and executors with no entries are absent.
    return configs.toMap()
}


/**
 * Runs a script's actions directly. Switch and roller commands are collected per device, alarm
 * actions change the active house at once, and a toast is shown if any switch device is missing or
 * a roller check fails. The collected commands are still sent afterwards, so reachable devices run
 * their part.
 */
suspend fun executeWiFiScript(item: Script) {
    var alert = false
    val wifiRequests = HashMap<String, LinkedHashMap<String, Any>>()
    item.actions.forEach {
        if (it is SwitchAction) {
            // A switch device not found by id sets the alert flag and queues nothing.
            val mDevice = DeviceManager.getDeviceByNaturalId(it.device)
            if (mDevice?.naturalId != null) {
                // TOGGLE sends the inverse of the cached state. For a relay, only a stored true
                // counts as on, and any other device type counts as off, so its toggle value is
                // true.
                val value = if (it.action == SwitchAction.Action.TOGGLE) {
                    val isOn = when (mDevice) {
                        is WifiRele -> mDevice.currentState[relayChannelKey(it.channel)] == true
                        is WifiLamp -> mDevice.powerLamp
                        is WifiStick -> mDevice.isPowerOn()
                        else -> false
                    }
                    !isOn
                } else {
                    it.action == SwitchAction.Action.ON
                }
                // Device types other than relay, lamp and stick queue no command and do not set
                // the alert. A stick's command is keyed by the action's device id; the others use
                // the device's naturalId.
                when (mDevice) {
                    is WifiRele -> addWifiCommand(wifiRequests, mDevice.naturalId, relayChannelKey(it.channel), value)
                    is WifiLamp -> addWifiCommand(wifiRequests, mDevice.naturalId, "lamp:on[0]", value)
                    is WifiStick -> addWifiCommand(wifiRequests, it.device, mDevice.getPowerCommand(), value)
                }
            } else alert = true
        } else if (it is AlarmAction) {
            // ON and OFF set the alarm, TOGGLE inverts it and any other action keeps it. The
            // updated state then goes to the uploader, the V5 house flag and camera defence, in
            // that order.
            val house = Di.get<HouseManager>().requireActiveHouse()
            house.setAlarmed(when (it.action) {
                SwitchAction.Action.ON -> true
                SwitchAction.Action.OFF -> false
                SwitchAction.Action.TOGGLE -> !house.isAlarmed()
                else -> house.isAlarmed()
            })
            HouseUploader.sendAlarm(house)
            Di.get<HouseManager>().setHouseV5Alarmed(house.houseIdV5, house.isAlarmed())
            CamerasDefenceInteractor().changeDefence(house.id.toLong(), house.isAlarmed())
        } else if (it is RollerAction) {
            val deviceId = it.device
            val wiFiDevice = DeviceManager.getDeviceByNaturalId(deviceId)
            // A missing or offline roller is only skipped and flagged while nothing is queued yet.
            // For example, if a switch command was queued earlier in the list, an offline roller
            // still gets its request.
            if (wiFiDevice?.isOnline != true && wifiRequests.isEmpty()) {
                alert = true
                return@forEach
            }

            // Roller commands replace any map already queued for the same device instead of
            // merging into it as addWifiCommand does.
            when (it.action) {
                RollerAction.Action.OPEN -> {
                    wifiRequests[deviceId] = linkedMapOf("relay:on[0]" to true)
                }
                RollerAction.Action.CLOSE -> {
                    wifiRequests[deviceId] = linkedMapOf("relay:on[1]" to true)
                }
                RollerAction.Action.STOP -> {
                    wifiRequests[deviceId] = linkedMapOf("relay:on[0]" to false, "relay:on[1]" to false)
                }
                RollerAction.Action.SET_POSITION -> {
                    // Position is scaled from 0..100 to 0..9999 with integer division: the default
                    // 50 gives 499950 / 100 = 4999, and 100 gives 9999.
                    val position = it.position ?: 50
                    val value = (position * 9999) / 100
                    wifiRequests[deviceId] = linkedMapOf("relay:roller:setPosit" to value)
                }
                else -> {}
            }
        }
    }
    // The toast must be shown on the main thread. In demo mode a success message replaces the
    // unavailable message.
    if (alert) {
        withContext(Dispatchers.Main) {
            if (HouseManager.DEMO) Toast.makeText(ValsavoApplication.context, ValsavoApplication.context.getString(R.string.demo_success_execute_script), Toast.LENGTH_LONG).show()
            else Toast.makeText(ValsavoApplication.context, ValsavoApplication.context.getString(R.string.group_part_unavailable_title), Toast.LENGTH_LONG).show()
        }
    }
    // Sending starts only after the toast, and this call returns before the requests finish.
    sendWifiRequests(wifiRequests)
}

/**
 * True only when the executor is found as a Wi-Fi entity of 868 Wi-Fi type and the condition
 * device has a 433 RF type; an unknown executor gives false.
 */
suspend fun is433SensorTo868ExecutorScenario(conditionDevice: IBaseDevice, actionDeviceId: String): Boolean {
    // Исполнитель должен быть 868 Wi-Fi устройством
    val actionDeviceRef = WiFiEntityRepository.getFirstDeviceByNatural(actionDeviceId)
    val actionWifiDevice = actionDeviceRef?.deviceType

    if (actionWifiDevice == null || !actionWifiDevice.is868Wifi()) return false
    // Датчик условия должен быть 433 RF устройством
    return conditionDevice.getDeviceType().is433Rf()

}

/**
 * True only when the executor is a 433 Wi-Fi entity and the condition device is found in the RF
 * repository with an 868 RF type; any failed lookup gives false.
 */
suspend fun is868SensorTo433ExecutorScenario(conditionDeviceId: String, actionDeviceId: String): Boolean {
    // Проверяем, что это устройство на 433 контроллере
    val actionDeviceRef = WiFiEntityRepository.getFirstDeviceByNatural(actionDeviceId)
    val actionWifiDevice = actionDeviceRef?.deviceType

    if (actionWifiDevice == null || !actionWifiDevice.is433Wifi()) return false
    // Датчик условия должен быть 868 RF устройством
    return RfEntityRepository.getFirstDeviceByNatural(conditionDeviceId)?.getDeviceType()?.is868Rf() == true

}

/**
 * True only when the executor is found as a Wi-Fi entity of 433 Wi-Fi type; an unknown executor
 * gives false.
 */
suspend fun isTo433ExecutorScenario(actionDeviceId: String): Boolean {
    val actionDeviceRef = WiFiEntityRepository.getFirstDeviceByNatural(actionDeviceId)
    val wifiDevice = actionDeviceRef?.deviceType
    return wifiDevice != null && wifiDevice.is433Wifi()
}

/**
 * Looks up the RF entity by id within the given house and returns true only when its type string
 * parses to a type matching Rf868BallValve; a missing entity gives false.
 */
suspend fun isBallValveScenarioExecutor(executorId: String, house: House): Boolean =
    RfEntityRepository.getDeviceByNaturalId(executorId, house.id, "0")?.let {
        DeviceType.isTypeOf(DeviceType.deviceTypeFromString(it.type), DeviceType.Rf868BallValve)
    } ?: false
