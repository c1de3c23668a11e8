/*
 * Keeps scenario scripts in the local database in step with the server and turns their RF
 * conditions and actions into integer action codes. Writes made from the app (create, edit,
 * favorite, hidden, remove) go to the server through HouseApiHelper and then to ScriptsDao. The
 * ws* methods apply server-pushed changes straight to the DAO. sync first uploads scripts the DAO
 * reports as not yet added, then replaces the house's stored scripts with the server list.
 * removeScenario derives per-device configuration keys from the script's conditions and actions,
 * sends them as slots with the server delete, and removes the local row only after that succeeds.
 */
package com.valsavo.client.modules.scenarios

import android.util.SparseArray
import com.valsavo.client.Di
import com.valsavo.client.api.apis.ScriptsApi
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.api.models.wifi.ConfigSlots
import com.valsavo.client.api.models.wifi.Slot
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_868.Rf868DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.database.dao.ScriptsDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Script
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.devices.rf_868.scenarios.Rf868ScenarioFactory
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.di.interfaces.IWifiScenarioManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.toHexString
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

/**
Класс для работы с WSM
 */
object WifiScenarioManager : IWifiScenarioManager {
    /**
     * Resolved lazily through Di on first access, so the DI graph must be ready before any
     * DAO-backed method runs.
     */
    internal val scriptsDao: ScriptsDao by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    override suspend fun save(wsm: Script) {
        // The DAO returns the generated row ids; the first one becomes the script's dbId, so later
        // update or update-by-id calls address this row.
        val result = scriptsDao.insert(wsm)
        wsm.dbId = result[0].toInt()
    }

    suspend fun update(wsm: Script) {
        scriptsDao.update(wsm)
    }

    fun scenariosFlow(houseIdV5: String): Flow<List<Script>> {
        return scriptsDao.houseScriptsFlow(houseIdV5)
    }

    fun scenarioFlow(serverId: String, houseIdV5: String): Flow<Script?> {
        return scriptsDao.getScriptFlow(serverId, houseIdV5)
    }

    /**
     * Yields an empty list when the house or its houseIdV5 is null, and also when the DAO read
     * throws; the error is logged rather than rethrown.
     */
    suspend fun scenarios(house: House?): List<Script> = try {
        house?.houseIdV5?.let { getHouseScripts(it) } ?: arrayListOf()
    } catch (e: Exception) {
        Timber.e(e)
        emptyList()
    }


    suspend fun setScenarioFavorite(
        houseIdV5: String,
        scenarioServerId: String,
        isFavorite: Boolean
    ): Boolean {
        // The server is asked first; the local flag is written only after it answers.
        val success = HouseApiHelper.instance()
            .modifyScriptFavorite(houseIdV5, scenarioServerId, isFavorite)
        if (success) {
            scriptsDao.setFavorite(scenarioServerId, isFavorite)
        } else {
            // On a failed server call the favorite flag already stored for this script is read and
            // written back, so the row keeps its earlier value; a script missing locally gets
            // false.
            val script = findByServerId(scenarioServerId)
            val currentFavoriteState = script?.favorite ?: false
            scriptsDao.setFavorite(scenarioServerId, currentFavoriteState)
        }
        return success
    }

    suspend fun setScenarioHidden(
        houseIdV5: String,
        scenarioServerId: String,
        isHide: Boolean
    ): Boolean {
        val success = HouseApiHelper.instance()
            .modifyScriptHidden(houseIdV5, scenarioServerId, isHide)
        if (success) {
            scriptsDao.setHidden(scenarioServerId, isHide)
        } else {
            // Same rule as the favorite path: when the server rejects the change, the stored
            // hidden flag is written back unchanged, or false if no row exists.
            val script = findByServerId(scenarioServerId)
            val currentHiddenState = script?.hidden ?: false
            scriptsDao.setHidden(scenarioServerId, currentHiddenState)
        }
        return success
    }

    fun updateScenarioFavoritePosition(scenarioServerId: String, position: Int) {
        scriptsDao.updateFavoritePosition(scenarioServerId, position)
    }

    @Deprecated("используется в 433 синхронизаторе RfService - удалить с рефакторингом архитектуры записи сценариев")
    suspend fun getRFScripts(houseIdV5: String): HashMap<String, SparseArray<List<RFScript>>>? {
        // Builds, on the IO dispatcher, a map from rfId (as a string) to a SparseArray keyed by
        // RFScript.getId(), i.e. rfId shl 4 or rfValue.
        return withContext(dispatcherIO) {
            val scripts = getHouseScripts(houseIdV5)
            val devices =
                HashMap<String, SparseArray<List<RFScript>>>()
            for (wsm in scripts) {
                for (condition in wsm.conditions) {
                    // Only RF conditions contribute; any other condition type skips to the next
                    // condition through continue.
                    val (rfId, rfValue) = when (condition) {
                        is RFCondition -> condition.rfId to condition.value
                        is RFValueCondition -> condition.rfId to condition.value
                        else -> continue
                    }
                    val rfDevice = devices.getOrPut(rfId.toString()) { SparseArray<List<RFScript>>() }
                    for (action in wsm.actions) {
                        // Switch actions become a plain action code for their channel; roller
                        // actions go through rfScriptRoller with channel 0; other actions are
                        // skipped.
                        val cons = when (action) {
                            is SwitchAction -> RFScript(
                                rfId,
                                rfValue,
                                RFScript.actionForChannel(action.action, action.channel)
                            )
                            is RollerAction -> rfScriptRoller(condition, action.action, 0)
                            else -> continue
                        }
                        // RFScript equality compares only getId(), so once a script with this id
                        // is in the list, a later one with a different action counts as present
                        // and is not added; each list holds at most one entry.
                        val list = rfDevice[cons.getId()] ?: emptyList()
                        if (!list.contains(cons)) {
                            rfDevice.put(cons.getId(), list + cons)
                        }
                    }
                }
            }
            return@withContext devices
        }
    }

    /**
     * The mutex makes the lookup and the insert one step, so two creates for the same serverId
     * arriving together cannot both see null and insert twice. A script without serverId throws at
     * the !! before any write.
     */
    suspend fun wsCreate(wsm: Script) = mutex.withLock {
        val old = scriptsDao.getServerScript(wsm.serverId!!)
        if (old == null) {
            scriptsDao.insert(wsm)
        }
    }

    suspend fun wsUpdate(wsm: Script) {
        // если в базе сценарий отсутствует, то возникнет ошибка
        val old = scriptsDao.getServerScript(wsm.serverId!!)!!
        // Copying the stored dbId onto the incoming script makes the insert address the existing
        // row instead of adding a second one.
        wsm.dbId = old.dbId
        scriptsDao.insert(wsm)
    }

    suspend fun wsDelete(wsm: Script) {
        scriptsDao.deleteScriptByServerId(wsm.serverId)
    }

    /**
     * Returns the local scripts that were not yet on the server followed by the server list; the
     * DAO ends up holding the server list in place of the rows marked for deletion.
     */
    suspend fun sync(houseIdV5: String, scripts: List<Script>): List<Script> {
        val oldScripts = scriptsDao.houseScripts(houseIdV5)
        // Favorite positions are read before replaceScenarios runs, because that call overwrites
        // the rows the positions come from.
        val favoriteScripts = oldScripts.associate { it.serverId to it.favoritePosition }
        val forDelete = scriptsDao.houseScriptsForDeletion(houseIdV5)
        // When the house is not stored locally, -1 is used as houseId for all incoming scripts.
        val houseId = houseManager.getHouseByIdV5(houseIdV5)?.id ?: -1
        val result = scriptsDao.noAddedHouseScript(houseIdV5).toMutableList()
        result.forEach {
            // Each upload failure is logged and skipped, so one failing script neither stops the
            // others nor aborts the sync; the script still stays in the result.
            try {
                uploadActionScenario(it, houseIdV5)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        scripts.forEach {
            it.houseId = houseId
            // Scripts new to this device get Integer.MAX_VALUE, placing them after every script
            // that already had a position.
            it.favoritePosition = favoriteScripts[it.serverId] ?: Integer.MAX_VALUE
            result.add(it)
        }
        scriptsDao.replaceScenarios(forDelete, scripts)
        return result
    }

    /**
     * Returns false without touching the database when the server returns nothing or a result with
     * no serverId; otherwise stores the serverId and inserts, taking dbId from the first returned
     * row id.
     */
    private suspend fun uploadActionScenario(script: Script, houseIdV5: String): Boolean {
        val result = HouseApiHelper.instance().createScript(houseIdV5, script)
        val serverId = result?.serverId ?: return false
        script.serverId = serverId
        val cid = scriptsDao.insert(script)
        script.dbId = cid[0].toInt()
        return true
    }

    suspend fun createScenario(script: Script, houseIdV5: String): Any? = withContext(dispatcherIO) {
        // The local insert comes before the server call, so the script has a dbId even if the
        // server create fails.
        val cid = scriptsDao.insert(script)
        script.dbId = cid[0].toInt()
        // When the server returns a serverId, it is put on the script and the script is inserted
        // again with the dbId from the first insert; the created server object is returned, or
        // null when creation or the serverId is missing.
        HouseApiHelper.instance()
            .createScript(houseIdV5, script)
            ?.also { createdScenario ->
                createdScenario.serverId?.let { serverId ->
                    script.serverId = serverId
                    cid?.let { cid ->
                        scriptsDao.insert(script)
                    }
                    return@withContext createdScenario
                }
            }
        return@withContext null
    }

    @ScriptsApi.ScriptEditApiRestrictions
    suspend fun editScenario(
        house: House,
        script: Script,
        previousScriptServerId: String?
    ): Boolean {
        // The edited script takes over the previous serverId, the old row with that id is deleted
        // and the new one inserted, all before the server is called; the returned Boolean is only
        // the server's answer.
        script.serverId = previousScriptServerId
        scriptsDao.deleteScriptByServerId(previousScriptServerId)
        val cid = scriptsDao.insert(script)
        script.dbId = cid[0].toInt()
        return HouseApiHelper.instance().modifyScript(house.houseIdV5, script)
    }

    internal suspend fun getHouseScripts(houseIdV5: String) = scriptsDao.houseScripts(houseIdV5)

    /**
     * Guards wsCreate's check-then-insert.
     */
    internal val mutex = Mutex()

    override suspend fun refreshScenarios(house: House) {
        try {
            // Fetch and sync sit in one try block, so a failure in either is logged and nothing is
            // rethrown to the caller.
            val scenarios = HouseApiHelper.instance().scripts(house.id, house.houseIdV5)
            sync(house.houseIdV5, scenarios)
        } catch (e: Exception) {
            Timber.e("Ошибка парсинга сценариев $e")
        }
    }

    suspend fun findByServerId(serverId: String) = scriptsDao.getServerScript(serverId)

    suspend fun find(id: Int): Script? = scriptsDao.getScript(id)

    /*
     * Собирает по wifi-устройствам ключи 433 конфигурации, которые нужно удалить вместе со сценарием
     */
    private fun collectKeysToRemove(wsm: Script, cloudWifiDevices: List<ServerDevice>?): Map<String, List<String>> {
        // Keeps insertion order, and several conditions or actions hitting the same Wi-Fi device
        // are appended into one list under that device id.
        val keys = LinkedHashMap<String, List<String>>()
        for (condition in wsm.conditions) {
            if (condition is RFValueCondition) {
                for (action in wsm.actions) {
                    if (action is SwitchAction) {
                        // A target is used only when it is among the given Wi-Fi devices and has
                        // an id; otherwise the action is skipped.
                        val device = cloudWifiDevices?.firstOrNull { it.naturalId == action.device } ?: continue
                        val id = device.id ?: continue
                        // A max bound means the trigger fires below the limit (RELATION_LESS); a
                        // min-only or unbounded condition uses RELATION_MORE.
                        val relation = if (condition.max != null) {
                            RFScript.RELATION_LESS
                        } else {
                            RFScript.RELATION_MORE
                        }
                        // max wins over min, and 0 is used when neither is set.
                        var limit = condition.max ?: condition.min ?: 0
                        val state = condition.value
                        // масштабирование порога под формат значения датчика
                        if (state == Rf433DevState.BatteryPlus.state) {
                            // Example: a limit of 50 for BatteryPlus becomes (50 * 2.55).toInt() =
                            // 127; a humidity limit of 25 becomes 50 in the branch below.
                            limit = (limit * 2.55).toInt()
                        } else if (state == Rf868DevState.Light.state ||
                            state == Rf433DevState.Humidity.state ||
                            state == Rf433DevState.Temperature.state
                        ) {
                            limit *= 2
                        }
                        // Only the low byte is kept, so large scaled limits wrap: humidity 200
                        // becomes 400, and 400 and 0xFF = 144.
                        val limitValue = limit and 0xFF
                        // With a virtual id the threshold is left out and the plain channel code
                        // is used; otherwise value and relation are packed in as well.
                        val actionCode = if (condition.virtualId != null) {
                            RFScript.actionForChannel(action.action, action.channel)
                        } else {
                            RFScript.actionForChannelAndValue(action.action, action.channel, limitValue, relation)
                        }
                        // A virtualId that parses as an integer is used as the RF id directly;
                        // otherwise rfId shl 4 or value is passed to RfDevice and its rf is used,
                        // e.g. rfId 0x123 and value 4 give 0x1234.
                        val rfId = condition.virtualId?.toIntOrNull()
                            ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                        keys[id] = keys[id].orEmpty() + RFService.get433ActionConfigKeysForRemove(
                            device, rfId, actionCode, condition.virtualId != null
                        )
                        continue
                    }
                    if (action is RollerAction) {
                        val device = cloudWifiDevices?.firstOrNull { it.naturalId == action.device } ?: continue
                        val id = device.id ?: continue
                        when (action.action) {
                            RollerAction.Action.OPEN, RollerAction.Action.CLOSE -> {
                                // With a numeric virtual id the condition is rebuilt as an
                                // RFCondition, so rfScriptRoller takes its no-threshold branch.
                                val rollerCondition = if (condition.virtualId?.toIntOrNull() != null) {
                                    RFCondition(condition.rfId, condition.value, condition.virtualId)
                                } else {
                                    condition
                                }
                                // Open and close are both encoded as an OPEN roller code, told
                                // apart by channel: 0 for OPEN, 1 for CLOSE.
                                val rfScript = rfScriptRoller(
                                    rollerCondition,
                                    RollerAction.Action.OPEN,
                                    if (action.action == RollerAction.Action.OPEN) 0 else 1
                                )
                                val rfId = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                                keys[id] = keys[id].orEmpty() + RFService.get433ActionConfigKeysForRemove(
                                    device, rfId, rfScript.action, condition.virtualId != null
                                )
                            }

                            RollerAction.Action.STOP -> {
                                val rollerCondition = if (condition.virtualId?.toIntOrNull() != null) {
                                    RFCondition(condition.rfId, condition.value, condition.virtualId)
                                } else {
                                    condition
                                }
                                // A stop can sit under either channel, so keys for the CLOSE code
                                // on channel 0 and on channel 1 are both collected.
                                val rfScript = rfScriptRoller(rollerCondition, RollerAction.Action.CLOSE, 0)
                                val rfScript1 = rfScriptRoller(rollerCondition, RollerAction.Action.CLOSE, 1)
                                val rfId = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                                keys[id] = keys[id].orEmpty() +
                                    RFService.get433ActionConfigKeysForRemove(
                                        device, rfId, rfScript.action, condition.virtualId != null
                                    ) +
                                    RFService.get433ActionConfigKeysForRemove(
                                        device, rfId, rfScript1.action, condition.virtualId != null
                                    )
                            }

                            RollerAction.Action.SET_POSITION -> {
                                // The position is multiplied by 10, cut to 12 bits and shifted
                                // above a low byte of 0xF; position 50 gives 500 shl 8 or 0xF =
                                // 128015, and 500 gives 5000 and 0xFFF = 904 before the shift.
                                val positionCode = (((action.position ?: 0) * 10 and 0xFFF) shl 8) or 0xF
                                val rfId = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                                keys[id] = keys[id].orEmpty() + RFService.get433ActionConfigKeysForRemove(
                                    device, rfId, positionCode, condition.virtualId != null
                                )
                            }

                            else -> {
                            }
                        }
                    }
                }
                // The condition is fully handled here, so the RFCondition block below is not
                // reached.
                continue
            }
            if (condition is RFCondition) {
                for (action in wsm.actions) {
                    if (action is SwitchAction) {
                        val device = cloudWifiDevices?.firstOrNull { it.naturalId == action.device } ?: continue
                        val id = device.id ?: continue
                        // Plain RF triggers carry no threshold, so only the action and channel are
                        // encoded, e.g. ON on channel 1 gives 1 or (1 shl 6) = 65.
                        val actionCode = RFScript.actionForChannel(action.action, action.channel)
                        val rfId = condition.virtualId?.toIntOrNull()
                            ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                        keys[id] = keys[id].orEmpty() + RFService.get433ActionConfigKeysForRemove(
                            device, rfId, actionCode, condition.virtualId != null
                        )
                        continue
                    }
                    if (action is RollerAction) {
                        val device = cloudWifiDevices?.firstOrNull { it.naturalId == action.device } ?: continue
                        val id = device.id ?: continue
                        when (action.action) {
                            RollerAction.Action.OPEN -> {
                                val rfScript = rfScriptRoller(condition, RollerAction.Action.OPEN, 0)
                                val rfId = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                                keys[id] = keys[id].orEmpty() + RFService.get433ActionConfigKeysForRemove(
                                    device, rfId, rfScript.action, condition.virtualId != null
                                )
                            }

                            RollerAction.Action.CLOSE -> {
                                // As in the threshold branch, CLOSE is encoded as an OPEN roller
                                // code on channel 1.
                                val rfScript = rfScriptRoller(condition, RollerAction.Action.OPEN, 1)
                                val rfId = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                                keys[id] = keys[id].orEmpty() + RFService.get433ActionConfigKeysForRemove(
                                    device, rfId, rfScript.action, condition.virtualId != null
                                )
                            }

                            RollerAction.Action.STOP -> {
                                val rfScript = rfScriptRoller(condition, RollerAction.Action.CLOSE, 0)
                                val rfScript1 = rfScriptRoller(condition, RollerAction.Action.CLOSE, 1)
                                val rfId = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                                keys[id] = keys[id].orEmpty() +
                                    RFService.get433ActionConfigKeysForRemove(
                                        device, rfId, rfScript.action, condition.virtualId != null
                                    ) +
                                    RFService.get433ActionConfigKeysForRemove(
                                        device, rfId, rfScript1.action, condition.virtualId != null
                                    )
                            }

                            RollerAction.Action.SET_POSITION -> {
                                val positionCode = (((action.position ?: 0) * 10 and 0xFFF) shl 8) or 0xF
                                val rfId = condition.virtualId?.toIntOrNull()
                                    ?: RfDevice(condition.rfId shl 4 or condition.value).rf
                                keys[id] = keys[id].orEmpty() + RFService.get433ActionConfigKeysForRemove(
                                    device, rfId, positionCode, condition.virtualId != null
                                )
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
        return keys
    }

    suspend fun removeScenario(wsm: Script): Boolean {
        wsm.houseIdV5?.let { houseIdV5 ->
            val house = Di.get<HouseManager>().getHouseByIdV5(houseIdV5)
                ?: Di.get<HouseManager>().requireActiveHouse()
            val keys = LinkedHashMap<String, List<String>>()

            // The device list comes from the server, so the key lookups below use server-side
            // device state, not local data.
            val devices = HouseApiHelper.instance().getDevices(houseIdV5)
            val wifiDevices = devices.devices?.filter { it.deviceClass == "wifi" }
            keys.putAll(collectKeysToRemove(wsm, wifiDevices))

            /*
            Подготовим данные для удаления ключей РФ устройства
            при наличии определим тип устройства и сформируем
            ключи для удаления
             */
            val condition = wsm.conditions.firstOrNull()
            // Only the first condition decides whether 868 key matching runs; the remaining
            // conditions are not looked at here.
            val rfDeviceId = when (condition) {
                is RFCondition -> condition.rfId
                is RFValueCondition -> condition.rfId
                else -> null
            }
            val rfDevice = devices.devices?.firstOrNull { device ->
                device.naturalId == rfDeviceId.toString()
            }
            if (rfDevice?.deviceClass == DeviceClass.rf868.type) {
                // Only Wi-Fi devices whose type string maps to a DeviceType reporting is868Wifi
                // are searched.
                val wifiDeviceList = wifiDevices?.filter { device ->
                    val res = device.type?.let { deviceUserType ->
                        DeviceType.deviceTypeFromString(deviceUserType)?.is868Wifi()
                    }
                    res == true
                }

                val scenarios = Rf868ScenarioFactory.createScenarios(wsm, house)

                for (scenario in scenarios) {
                    // A scenario aimed at a named device that is not a 433 executor is matched
                    // against that device only; any other scenario is matched against every 868
                    // Wi-Fi device below.
                    if (scenario.device.toIntOrNull() == null && !isTo433ExecutorScenario(scenario.device)) {
                        val device = wifiDeviceList?.firstOrNull { device ->
                            device.naturalId == scenario.device
                        }
                        if (device != null) {
                            // ключ конфигурации, значение которого совпадает с данными сценария
                            val key = device.state?.entries?.firstOrNull {
                                // A key matches when it has the hub:act:tab:cfg prefix and its
                                // value equals the hex form of the scenario data, ignoring case;
                                // only the first such key per device is taken.
                                it.key.startsWith("hub:act:tab:cfg") &&
                                    scenario.scenario.data.toHexString().equals(it.value.toString(), ignoreCase = true)
                            }?.key
                            device.id?.let {
                                if (key != null) {
                                    keys[it] = keys[it].orEmpty() + listOf(key)
                                }
                            }
                        }
                        continue
                    }

                    // Devices are de-duplicated by naturalId so one device is not searched twice
                    // for the same scenario.
                    wifiDeviceList?.distinctBy { it.naturalId }?.forEach { device ->
                        val key = device.state?.entries?.firstOrNull {
                            it.key.startsWith("hub:act:tab:cfg") &&
                                scenario.scenario.data.toHexString().equals(it.value.toString(), ignoreCase = true)
                        }?.key
                        device.id?.let {
                            if (key != null) {
                                keys[it] = keys[it].orEmpty() + listOf(key)
                            }
                        }
                    }
                }
            }

            // Devices left with no keys are dropped, so no slot is sent for them.
            val nullFiltered = keys.filterValues { it.isNotEmpty() }

            // Each (device id, key) pair becomes one Slot; a device with three keys gives three
            // slots.
            val slots = ConfigSlots(nullFiltered.map { (deviceId, keys) ->
                keys.map {
                    Slot(deviceId, it)
                }
            }.flatten())

            val serverId = wsm.serverId
            // A script with no serverId counts as deleted without calling the server.
            val success = serverId == null || HouseApiHelper.instance()
                .deleteScript(houseIdV5, serverId, slots)

            // The local row is removed only after the server confirms the delete, or at once when
            // the script has no server id.
            if (success) {
                delete(wsm)
            }
            return success
        }
        // Reached only when the script has no houseIdV5; nothing is deleted locally or remotely.
        return false
    }

    /**
     * The delete runs on applicationScope, so it outlives the caller's scope; removeScenario does
     * not wait for the returned Job, and the row may still exist when it returns true.
     */
    private fun delete(wsm: Script): Job = applicationScope.launch {
        scriptsDao.delete(wsm)
    }

    /*
     * Формирует RF сценарий для роллеты по условию 433 устройства
     */
    fun rfScriptRoller(
        condition: Condition,
        action: RollerAction.Action,
        channel: Int
    ): RFScript {
        val relation: Int
        val an: Int
        // Threshold conditions use the value-and-relation encoding with limit * 2 in the low byte;
        // every other condition gets the plain roller code.
        if (condition is RFValueCondition) {
            relation = if (condition.max != null) {
                RFScript.RELATION_LESS
            } else {
                RFScript.RELATION_MORE
            }
            val cond = (condition.max ?: condition.min ?: 0)
            // Example: max 30 with OPEN on channel 0 gives 60 shl 8 or (0x9 + 1) = 15370.
            an = RFScript.actionForChannelAndValueForRollerAction(action, channel, cond * 2 and 0xFF, relation)
        } else {
            an = RFScript.actionForChannelRollerAction(action, channel)
        }
        return when (condition) {
            is RFValueCondition -> {
                RFScript(
                    condition.virtualId?.toIntOrNull()?.let { (0xFFFFF0 and it) shr 4 } ?: condition.rfId,
                    condition.virtualId?.toIntOrNull()?.let { it and 0x0F } ?: condition.value,
                    an
                )
            }
            is RFCondition -> {
                RFScript(
                    condition.virtualId?.toIntOrNull()?.let { (0xFFFFF0 and it) shr 4 } ?: condition.rfId,
                    condition.virtualId?.toIntOrNull()?.let { it and 0x0F } ?: condition.value,
                    an
                )
            }
            else -> {
                // Conditions other than the two RF kinds produce an all-zero script.
                RFScript(0, 0, 0)
            }
        }
    }

    /**
     * Identity is getId() only, so two scripts that differ only in action are equal and hash
     * alike, which getRFScripts relies on for its de-duplication.
     */
    class RFScript(val rfId: Int, private val rfValue: Int, val action: Int) {

        fun getId(): Int {
            // Packs the value into the low four bits under the id, e.g. rfId 0x123 and value 4
            // give 0x1234.
            return rfId shl 4 or rfValue
        }

        override fun equals(other: Any?): Boolean {
            return other is RFScript && other.getId() == getId()
        }

        override fun hashCode(): Int {
            return getId()
        }

        companion object {

            /**
             * Relation codes are added to the 0x9 or 0xC base in the value encodings, so MORE,
             * LESS and BETWEEN give 0x9, 0xA and 0xB for the first base.
             */
            var RELATION_MORE = 0
            var RELATION_LESS = 1
            var RELATION_BETWEEN = 2

            /**
             * The action occupies the low bits and the channel starts at bit 6; a null channel
             * counts as 0 and a null or unknown action as 0, e.g. TOGGLE on channel 2 gives 3 or
             * 128 = 131.
             */
            fun actionForChannel(action: SwitchAction.Action?, channel: Int?): Int {
                return when (action) {
                    SwitchAction.Action.ON -> 1
                    SwitchAction.Action.OFF -> 0x02
                    SwitchAction.Action.TOGGLE -> 0x03
                    else -> 0
                } or ((channel ?: 0) shl 6)
            }

            fun actionForChannelAndValueForRollerAction(
                action: RollerAction.Action,
                channel: Int?,
                value: Int,
                rel: Int
            ): Int {
                // The threshold byte sits above bit 8, the base plus relation in the low nibble
                // and the channel from bit 6; OPEN selects base 0x9, and CLOSE or any other action
                // selects 0xC.
                return value shl 8 or ((if (RollerAction.Action.OPEN == action) 0x9 else 0xC) + rel) or ((channel
                    ?: 0) shl 6)
            }

            fun actionForChannelAndValue(action: SwitchAction.Action, channel: Int?, value: Int, rel: Int): Int {
                // Same layout as the roller version, with ON selecting 0x9 and any other switch
                // action 0xC; ON, channel 1, value 40, RELATION_MORE gives 10240 or 0x9 or 64 =
                // 10313.
                return value shl 8 or ((if (SwitchAction.Action.ON == action) 0x9 else 0xC) + rel) or ((channel
                    ?: 0) shl 6)
            }

            fun actionForChannelRollerAction(action: RollerAction.Action?, channel: Int?): Int {
                // STOP and SET_POSITION fall to 0 here, so only the channel bits remain.
                return when (action) {
                    RollerAction.Action.OPEN -> 1
                    RollerAction.Action.CLOSE -> 0x02
                    else -> 0
                } or ((channel ?: 0) shl 6)
            }
        }
    }
}
