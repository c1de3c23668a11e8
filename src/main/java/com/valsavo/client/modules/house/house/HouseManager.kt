/*
 * Keeps houses in a Room table through HousesDao and stores the id of the one active house under a
 * single SharedPreferences key. activeHouseIdFlow turns that key into a stream, and
 * activeHouseFlow2 maps each id onto the DAO's live row; every active-house accessor builds on
 * that chain. The add, activate and delete methods write the row first and then the preference, so
 * observers see the new id only after the row it points at exists. Safe deletion also moves the
 * active id off the house before it removes or marks it.
 */
package com.valsavo.client.modules.house.house

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.room.dao.HousesDao
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.repositories.house.DeleteCleanerLookup
import com.valsavo.client.utils.ReusableCoroutines
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext

/**
 * The opt-in is needed for flatMapLatest in activeHouseFlow2.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HouseManager(private val dao: HousesDao)  {

    /**
     * Lazy, so the application context is touched only on first use. The preferences file and the
     * stored key share the same name, KEY.
     */
    private val prefLazy = lazy { ValsavoApplication.context.getSharedPreferences(KEY, Context.MODE_PRIVATE) }
    private val preferences get() = prefLazy.value
    /**
     * Emits the stored id once on collection, then again on each change to KEY. The listener is
     * removed when the collector cancels.
     */
    private fun activeHouseIdFlow(): Flow<Int?> = callbackFlow {
        val sp: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY && !isClosedForSend) trySend(readActiveId())
        }
        // The listener is registered before the first read, so a change between the two is not
        // lost.
        preferences.registerOnSharedPreferenceChangeListener(sp)
        if (!isClosedForSend) trySend(readActiveId())
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(sp) }
    }


    val scope: CoroutineScope = ReusableCoroutines()

    /** Запомнить id активного дома в SharedPreferences. */
    private fun saveActiveId(id: Int?) {
        // Removing the key rather than storing a sentinel makes readActiveId return null, which
        // activeHouseFlow2 maps to a null house.
        if (id == null) preferences.edit().remove(KEY).apply()
        else preferences.edit().putInt(KEY, id).apply()
    }

    /** Синхронно вернуть id активного дома из SharedPreferences. */
    private fun readActiveId(): Int? = runCatching { preferences.all[KEY] }.getOrNull() as? Int

    // ── CRUD ────────────────────────────────────────────────────────────────
    suspend fun getHouseById(id: Int): House? =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, so callers may suspend from the main thread.
            return@withContext dao.findById(id)
        }

    suspend fun getHouseByOldId(oldId: Long): House? =
        withContext(Dispatchers.IO) {
            return@withContext dao.findByOldId(oldId)
        }

    suspend fun getHouseByIdV5(idV5: String?): House? =
        withContext(Dispatchers.IO) {
            // A null idV5 throws NullPointerException here before any query runs.
            return@withContext dao.findByIdv5(idV5!!)
        }

    suspend fun saveHouse(house: House): Int =
        withContext(Dispatchers.IO) {
            // insert returns the new row ids. Only the first is used and narrowed to Int.
            val id = dao.insert(arrayOf(house))!![0].toInt()
            // The generated id is written back into the passed object, so activateHouse afterwards
            // stores the real id.
            house.id = id
            return@withContext id
        }


    /** Сделать дом активным (выбранным пользователем). */
    suspend fun setActiveHouse(houseId: Int) {
        withContext(Dispatchers.IO) {
            val current = readActiveId()
            // Skips the write when the id is already stored.
            if (current == houseId) return@withContext
            saveActiveId(houseId)
        }
    }

    suspend fun activateHouse(house: House) {
        withContext(Dispatchers.IO) {
            val current = readActiveId()
            // Same check as setActiveHouse, but the id comes from the House object, so saveHouse
            // must run first to fill it in.
            if (current == house.id) return@withContext
            saveActiveId(house.id)
        }
    }

    suspend fun setHouseAlarmed(oldId: Long, alarmed: Boolean) {
        withContext(Dispatchers.IO) { dao.setHouseAlarmed(oldId, alarmed) }
    }

    suspend fun updateHouse(house: House) : Int {
        // A null count from the DAO becomes 0.
        return withContext(Dispatchers.IO) { dao.update(arrayOf(house)) ?: 0 }
    }

    /**
     * Only a change of active id passes through; an edit to the same house is dropped. For
     * example, renaming house 5 while it is active emits nothing. Each new id first cancels every
     * child coroutine of scope, so work started for the previous house stops.
     */
    fun activeHouseChanges(): Flow<House?> =
        activeHouseFlow2().distinctUntilChangedBy { it?.id }
            .onEach{scope.coroutineContext.cancelChildren()  }

    /**
     * When the id changes, flatMapLatest drops the previous house's DAO flow and subscribes to the
     * new one. A null id yields one null.
     */
    fun activeHouseFlow2(): Flow<House?> =
        activeHouseIdFlow().flatMapLatest { id -> if (id == null) flowOf(null) else dao.getHouseFlow(id) }

    /**
     * Waits for the first non-null active house. It errors only if the chain completes before one
     * appears.
     */
    fun activeHouseSingle(): Single<House> = activeHouseFlow2().filterNotNull().asObservable(Dispatchers.IO).firstOrError()

    /**
     * Демо‑дом.
     */
    suspend fun addDemoHouse(): House {
        // The demo house is saved already marked SYNC_DEL, with oldId 1 and the literal "demo" as
        // both iotId and idV5. syncTime is in seconds.
        val house = House().apply {
            iotLocked = false
            name = ValsavoApplication.getContext().getString(R.string.project_default_name)
            iotId = "demo"
            idV5 = "demo"
            sync = SYNC_DEL
            syncTime = System.currentTimeMillis() / 1000
            oldId = 1
            setGuest()
        }
        // Saved before activation because the id comes from insert.
        saveHouse(house)
        activateHouse(house)
        return house
    }

    /**
     * Создать пустой дом с переданным именем.
     */
    suspend fun addEmptyHouse(name: String): House {

        // No oldId is set. SYNC_ADD marks the house as created locally and not yet uploaded.
        val house = House().apply {
            setOwner()
            iotLocked = false
            this.name = name

            sync = SYNC_ADD
            syncTime = System.currentTimeMillis() / 1000
        }

        saveHouse(house)
        activateHouse(house)
        return house
    }

    /**
     * filter true reads allHouses and false reads actualHouses.
     */
    fun getHouses(filter: Boolean = false): Flow<List<House>> = if (filter) dao.allHouses() else dao.actualHouses()

    /**
     * Удалить дом с данным id.
     */
    suspend fun deleteHouseCompletely(houseId: Int) {
        withContext(Dispatchers.IO) {
            // Only deletes the row and its cleanup data. The stored active id is left unchanged,
            // unlike in safeDeleteHouse.
            dao.delete(houseId)
            DeleteCleanerLookup().value.removeForHouse(houseId.toLong())
        }
    }

    // ── Селекция / выбор дома ──────────────────────────────────────────────────

    suspend fun getActiveHouse(): House? = activeHouseFlow2().first()

    /**
     * Suspends until a house is active, unlike getActiveHouse, which returns the first value, null
     * included.
     */
    suspend fun firstActiveHouse(): House = activeHouseFlow2().filterNotNull().first()

    fun getHousesFlow(filterDeleted: Boolean = false): Flow<List<House>> = if (filterDeleted) dao.getHousesFlowWithDeleted() else dao.getHousesFlow()


    /**
     * Reads the active house once and compares ids.
     */
    suspend fun isActive(project: House) = getActiveHouse()?.id == project.id

    /** Мгновенный список домов без подписки.
     */
    suspend fun getHouseList(): List<House> = dao.getHousesFlow().first()

    /**
     * Безопасно удалить дом.
     * Если дом активный, активным становится другой дом (или активного не остаётся).
     * Если у дома нет oldId (oldId <= 0), запись удаляется из БД сразу; иначе дом
     * помечается sync = SYNC_DEL и отправляется на сервер.
     */
    suspend fun safeDeleteHouse(project: House) {
        withContext(Dispatchers.IO) {
            val houseId = project.id
            // One snapshot of the active house, taken before anything is changed.
            val isActiveHouse = getActiveHouse()

            // Сделать другой дом активным, если удаляемый — активный
            if (isActiveHouse != null && houseId == isActiveHouse.id) {
                // Any remaining id is taken, not a specific one. For example, deleting active
                // house 3 with house 7 present makes 7 active. With no other house, or if loading
                // it returns null, the active key is removed.
                val otherId = dao.anyIdExcept(project.id)
                val other = if (otherId == null) null else dao.getHouse(otherId)
                if (other == null) saveActiveId(null) else saveActiveId(other.id)
            }

            // A house with oldId 0 or below is deleted outright. A positive oldId is kept as a
            // SYNC_DEL row instead.
            if (project.oldId <= 0) {
                dao.delete(arrayOf(project))
                DeleteCleanerLookup().value.removeForHouse(project.id.toLong())
            } else {
                project.apply {
                    sync = SYNC_DEL
                    syncTime = System.currentTimeMillis() / 1000
                }
                dao.update(arrayOf(project))
                // While syncDisabled is set, the house stays marked SYNC_DEL locally and is not
                // deleted on the server.
                if (!syncDisabled) HouseUploader.deleteRemoteHouse(project)
                // Local cleanup runs in both branches, whether or not the remote delete was sent.
                DeleteCleanerLookup().value.removeForHouse(project.id.toLong())
            }
        }
    }


    // ── Константы ───────────────────────────────────────────────────────────
    @Keep
    interface IDevice {
        val deviceName: String
        val deviceID: String
        fun updateAt() : Long
        fun houseIdWhenUpload(): Long
        fun houseIdWhenUpload(id: Long)
    }

    companion object {
        const val HOME = "house"
        const val LOCAL = "local"

        // device types
        const val TYPE_INEW_CAMERA = "valsavo-inewcam"
        const val TYPE_YOOSEE_CAMERA = "valsavo-chinacloud-camera"
        const val TYPE_MIARI_CAMERA = "valsavo-fenrofen"
        const val TYPE_POWER_STRIP = "wifi_powerstrip_3_v1"
        const val TYPE_ONE_BUTTON_SWITCH = "one_button_remote_switch"
        const val TYPE_TWO_BUTTON_SWITCH = "two_button_remote_switch"
        const val TYPE_CONTROLLER = "valsavo-cc"
        const val TYPE_TEPLOLUX = "sst_cloud"

        // Wi-Fi device RFs
        const val TYPE_WIFI_DEVICE_RF_UNKNOWN = "wifi_device_unknown"
        const val TYPE_WIFI_DEVICE_RF_SMOKE = "smoke_sensor"
        const val TYPE_WIFI_DEVICE_RF_PIR = "pir_sensor"
        const val TYPE_WIFI_RF_TEMP_HUM = "temperature_humidity_sensor"
        const val TYPE_WIFI_DEVICE_RF_FLOOD = "flood_sensor"
        const val TYPE_WIFI_DEVICE_RF_FLOOD_PLUS = "flood_sensor_plus"
        const val TYPE_WIFI_DEVICE_RF_GAS = "gas_sensor"
        const val TYPE_WIFI_DEVICE_RF_BINARY = "binary_sensor"

        // RF 868 devices
        const val TYPE_RF_868_TEMP_HUMID_v01 = "temperat_humid_868_v0.1"
        const val TYPE_RF_868_TEMP_HUMID = "temperat_humid_868_v2"
        const val TYPE_RF_868_LEAK_v01 = "leak_868_v0.1"
        const val TYPE_RF_868_LEAK = "leak_868_v2"
        const val TYPE_RF_868_OPEN_v01 = "open_868_v0.1"
        const val TYPE_RF_868_OPEN = "open_868_v2"
        const val TYPE_RF_868_ONE_BUTTON_SWITCH_v01 = "touch_panel_rc_1_868_v1"
        const val TYPE_RF_868_ONE_BUTTON_SWITCH = "touch_panel_rc_1_868_v2"
        const val TYPE_RF_868_TWO_BUTTON_SWITCH_v01 = "touch_panel_rc_2_868_v1"
        const val TYPE_RF_868_TWO_BUTTON_SWITCH = "touch_panel_rc_2_868_v2"
        const val TYPE_RF_868_RELAY_1K_v01 = "relay_868_v0.1"
        const val TYPE_RF_868_RELAY_1K = "relay_868_v2"
        const val TYPE_RF_868_PANEL_ROLLER_v01 = "roller_panel_868_v1"
        const val TYPE_RF_868_PANEL_ROLLER = "roller_panel_868_v2"
        const val TYPE_RF_868_SWITCH_3_v01 = "switch_3_868_v0.1"
        const val TYPE_RF_868_SWITCH_3 = "switch_3_868_v2"
        const val TYPE_RF_868_SMOKE = "smoke_868_v2"
        const val TYPE_RF_868_SMOKE_IPD = "smoke_868_ipd2_v1"
        const val TYPE_RF_868_SMOKE_v01 = "smoke_868_v0.1"
        const val TYPE_RF_868_BALL_VALVE_v13 = "ball_valve_868_v1.3"
        const val TYPE_RF_868_BALL_VALVE_v2 = "ball_valve_868_v2"
        const val TYPE_RF_868_WATER_METER = "rm_cmt_868_v1"
        const val TYPE_RF_868_HEAT_METER = "hm_cmt_868_v1"
        const val TYPE_RF_SENSOR_GLASS = "glass_breakage_sensor"

        const val FIELD_ID                  = "id"
        const val FIELD_NATURAL_ID          = "natural_id"
        const val FIELD_LOCAL_SETT          = "local_parameters"
        const val FIELD_CREATED_AT          = "created_at"
        const val FIELD_UPDATED_AT          = "updated_at"
        const val FIELD_DELETED_AT          = "deleted_at"
        const val FIELD_HIDDEN              = "hidden"

        /**
         * Values for a house's sync field: SYNC_ADD and SYNC_DEL are set in this class, and
         * SYNC_MOD is declared alongside them.
         */
        const val SYNC_ADD  = 1
        const val SYNC_MOD  = 2
        const val SYNC_DEL  = 3

        /** ключ для SharedPreferences, хранящий id активного дома. */
        private const val KEY = "active"

        @JvmField
        var syncDisabled = false

        /**
         * Removes one leading "CC_" only. "CC_ABC" becomes "ABC", "CC_CC_X" becomes "CC_X", and an
         * id without the prefix is returned unchanged.
         */
        fun stripControllerPrefix(controllerId: String): String {
            var id = controllerId
            if (controllerId.startsWith("CC_")) {
                id = controllerId.substring(3)
            }
            return id
        }
    }
}
