/*
 * Stores houses through HousesDao and tracks the active one as an Int under "active" in the
 * "active" preferences file. A preference listener feeds that id into an eagerly shared flow, and
 * flatMapLatest turns it into the matching house row's flow; getActiveHouse, requireActiveHouse
 * and the change flows read from there. Writes go straight to preferences, so the flows follow
 * asynchronously. The delete methods move the active id away from the doomed house where they do
 * so, and two of them clear its notification events through a cleaner resolved from Koin.
 */
package com.valsavo.client.repositories.house

import android.content.Context
import android.content.SharedPreferences
import android.util.SparseArray
import com.valsavo.client.database.Sync
import com.valsavo.client.database.dao.HousesDao
import com.valsavo.client.database.dao.submodel.LiteHouse
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IHouseManager
import com.valsavo.client.modules.scenarios.WifiScenarioManager.RFScript
import com.valsavo.client.modules.scenarios.getRFScripts
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext

class HouseManager(private val dao: HousesDao) : IHouseManager {

    companion object {
        /**
         * This is a mutable static field shared by all instances. It is read by isDEMOMode, and
         * safeDeleteHouse skips the remote delete while it is true.
         */
        @JvmField
        var DEMO = false
        const val HOME = "house"
        /**
         * Same text as the SMS preferences file name opened by smsNotificationPreferences.
         */
        const val COUNT_NUMBER_SMS_NOTIFICATION = "count_number_sms_notification"
        const val LOCAL = "local"
        /**
         * This is the only key whose changes the listener forwards.
         */
        private const val KEY = "active"

        /**
         * Removes the `CC_` prefix from a controller id, if present.
         */
        fun cleanControllerId(controllerId: String): String {
            // For example, "CC_12" becomes "12", while "cc_12" is returned as is because the check
            // is case-sensitive. Only one prefix goes, so "CC_CC_1" gives "CC_1".
            return if (controllerId.startsWith("CC_")) controllerId.removePrefix("CC_") else controllerId
        }
    }

    // Prefs-based flow that fires whenever KEY ("active") is stored/removed.
    private val activeHouseIdShared: SharedFlow<Int?> = callbackFlow<Int?> {
        // The listener re-reads the stored value rather than trusting the event, so a removed key
        // is sent as null.
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == KEY) trySend(readActiveHouseId())
            }
        // Registering before the first read means a change made between the two is still sent. The
        // initial trySend gives collectors the current id at once.
        val prefs = getActivePreferences()
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(readActiveHouseId())
        // Runs only when the upstream is cancelled. With Eagerly sharing in the application scope,
        // the listener stays registered while that scope lives.
        awaitClose {
            getActivePreferences().unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.shareIn(Dispatchers.applicationScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Returns the one shared instance: each collector first gets the last id replayed, then every
     * later one.
     */
    private fun getActiveHouseIdFlow(): SharedFlow<Int?> = activeHouseIdShared

    /**
     * The active house, following the stored active house id; emits null when none is set.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @get:JvmName("getActiveHouseFlowValue")
    val activeHouseFlow: Flow<House?> = (getActiveHouseIdFlow() as Flow<Int?>)
        .flowOn(Dispatchers.dispatcherIO + CoroutineName("ActiveHouseFlow"))
        .flatMapLatest { id ->
            if (id == null) flowOf(null)
            else dao.getHouseFlow(id)
        }
        .shareIn(Dispatchers.applicationScope, SharingStarted.Lazily, replay = 1)

    /**
     * Fetched anew on each access through a new SmsContextLookup.
     */
    private val smsNotificationPreferences: SharedPreferences
        get() = SmsContextLookup().value
            .getSharedPreferences("count_number_sms_notification", Context.MODE_PRIVATE)

    /**
     * Reading through all avoids getInt's default: a missing key or a non-Int value gives null,
     * and any exception is also turned into null.
     */
    private fun readActiveHouseId(): Int? = try {
        getActivePreferences().all[KEY] as? Int
    } catch (_: Throwable) {
        null
    }

    /**
     * apply returns before listeners run, so activeHouseFlow catches up later. This is why
     * wsDelete waits on it.
     */
    private fun writeActiveHouseId(value: Int?) {
        if (value == null) {
            getActivePreferences().edit().remove(KEY).apply()
        } else {
            getActivePreferences().edit().putInt(KEY, value).apply()
        }
    }

    /**
     * includeDeleted picks between two DAO queries. What each excludes is defined by the DAO.
     */
    fun allHouses(includeDeleted: Boolean = false): Flow<List<House>> = if (includeDeleted) {
        dao.allHouses()
    } else {
        dao.actualHouses()
    }

    fun getAllHouses(includeDeleted: Boolean = false): Flow<List<House>> = if (includeDeleted) {
        dao.getHousesFlowWithDeleted()
    } else {
        dao.getHousesFlow()
    }

    fun houseFlow(houseId: Int): Flow<House?> = dao.getHouseFlow(houseId)

    suspend fun getHouseById(id: Int): House? = withContext(Dispatchers.dispatcherIO) {
        dao.findById(id)
    }

    /**
     * Takes one snapshot, the first emission of the DAO flow, on the caller's dispatcher.
     */
    suspend fun getHouses(): List<House> = dao.getHousesFlow().first()

    /**
     * The RF 433 scenario scripts of every house, keyed by the Wi-Fi device that runs the action,
     * then by RFScript id. A Wi-Fi device stored in several houses gets the scripts of all of them.
     */
    suspend fun getScenariosMap(): HashMap<String, SparseArray<List<RFScript>>> {
        val map = HashMap<String, SparseArray<List<RFScript>>>()
        getHouses().forEach { house ->
            getRFScripts(house.houseIdV5).forEach { (wifiId, houseScripts) ->
                val deviceScripts = map.getOrPut(wifiId) { SparseArray() }
                // Merges per key. If house A gives device W id 3 → [a] and house B gives W id 3 →
                // [b], W ends with 3 → [a, b]. An absent key starts from an empty list through
                // orEmpty.
                for (i in 0..<houseScripts.size()) {
                    val id = houseScripts.keyAt(i)
                    deviceScripts.put(id, deviceScripts[id].orEmpty() + houseScripts.valueAt(i))
                }
            }
        }
        return map
    }

    /**
     * A null idV5 returns null without a query.
     */
    suspend fun getHouseByIdV5(idV5: String?): House? = withContext(Dispatchers.dispatcherIO) {
        idV5?.let {
            dao.findByIdv5(it)
        }
    }

    fun getUIListHousesFlow(): Flow<List<LiteHouse>> = dao.getUIListHousesFlow()

    /**
     * Null emissions, for no id or for an id with no row, are skipped. The call therefore suspends
     * until an active house exists.
     */
    override suspend fun requireActiveHouse(): House = activeHouseFlow
        .flowOn(Dispatchers.dispatcherIO + CoroutineName("RequireActiveHouse"))
        .filterNotNull()
        .first()

    /**
     * Returns the replayed value, which may be null. With Lazily sharing, the first caller starts
     * the upstream.
     */
    suspend fun getActiveHouse(): House? = activeHouseFlow.first()

    suspend fun isActive(house: House): Boolean {
        val activeHouse = getActiveHouse()
        return activeHouse != null && activeHouse.id == house.id
    }

    /**
     * Fires when the id changes, including to or from null; row updates of the same house are
     * dropped.
     */
    fun activeHouseChanges(): Flow<House?> = activeHouseFlow.distinctUntilChangedBy { it?.id }

    /**
     * A switch to another house with the same showHidden value is not emitted.
     */
    fun activeHouseVisibleHiddenChanges(): Flow<House?> = activeHouseFlow.distinctUntilChangedBy { it?.showHidden }

    /**
     * Stores only the id. Whether a row exists for it is not checked.
     */
    suspend fun setActiveHouse(house: House) {
        withContext(Dispatchers.dispatcherIO) {
            // Skip the write when the active house doesn't change.
            val current = readActiveHouseId()
            if (current == null || current != house.id.toInt()) {
                writeActiveHouseId(house.id)
            }
        }
    }

    suspend fun setActiveHouse(houseId: Int) {
        withContext(Dispatchers.dispatcherIO) {
            // Skip the write when the active house doesn't change.
            val current = readActiveHouseId()
            if (current == null || current != houseId) {
                writeActiveHouseId(houseId)
            }
        }
    }

    /**
     * The first inserted row id is written back into house.id, so callers hold the new local id.
     */
    suspend fun save(house: House): Int {
        return withContext(Dispatchers.dispatcherIO) {
            val index = dao.insert(house)[0].toInt()
            house.id = index
            index
        }
    }

    suspend fun addEmptyHouse(name: String): House {
        val house = House()
        house.setOwner()
        house.iotLockedId = null
        house.name = name
        house.sync = Sync.SYNC_ADD
        // Seconds since the epoch, with the remainder of the division dropped.
        house.syncTime = System.currentTimeMillis() / 1000
        // Must run before setActiveHouse, because the id to store exists only after insertion.
        save(house)
        setActiveHouse(house)
        return house
    }

    /**
     * Creates a guest house with houseIdV5 "demo" and sync 3, then saves and activates it.
     */
    suspend fun addDemoHouse(): House {
        val house = House()
        house.iotLockedId = null
        house.name =
            DemoContextLookup().value.getString(com.valsavo.client.strings.R.string.project_default_name)
        house.houseIdV5 = "demo"
        house.sync = 3
        house.syncTime = System.currentTimeMillis() / 1000
        house.setGuest()
        save(house)
        setActiveHouse(house)
        return house
    }


    private fun getActivePreferences(): SharedPreferences = ActiveContextLookup().value
        .getSharedPreferences("active", Context.MODE_PRIVATE)

    /**
     * Clears every entry of both files, not only the keys this class writes.
     */
    fun clearPref() {
        getActivePreferences().edit().clear().apply()
        smsNotificationPreferences.edit().clear().apply()
    }

    /**
     * Removes the row, the SMS entry under houseIdV5 and the notification events. The stored
     * active id is left unchanged, even when it pointed at this house.
     */
    suspend fun deleteHouseCompletely(house: House) {
        withContext(Dispatchers.dispatcherIO) {
            dao.delete(house.id)
            smsNotificationPreferences.edit().remove(house.houseIdV5).apply()
            DeleteCleanerLookup().value.removeForHouse(house.id.toLong())
        }
    }

    suspend fun update(house: House): Int = withContext(Dispatchers.dispatcherIO) {
        dao.update(house)
    }

    /**
     * Sets or clears the alarmed flag of the house with the given houseIdV5.
     */
    suspend fun setHouseV5Alarmed(houseIdV5: String, alarmed: Boolean): Unit = withContext(Dispatchers.dispatcherIO) {
        dao.setHouseV5Alarmed(houseIdV5, alarmed)
    }

    /**
     * Returns the active house's houseIdV5 rather than its local id. It reads preferences
     * directly, so a just-written id counts at once.
     */
    suspend fun getActiveHouseId(): String? {
        if (readActiveHouseId() == null) return null
        return dao.getHouse(readActiveHouseId()!!)?.houseIdV5
    }

    fun getActiveHouseFlow(): Flow<House?> = activeHouseFlow

    /**
     * Updates the stored house with the same houseIdV5, keeping its local id.
     */
    suspend fun wsUpdate(house: House): Int? = withContext(Dispatchers.dispatcherIO) {
        // Use the local id of the stored house with the same houseIdV5.
        val existing = dao.findByIdv5(house.houseIdV5)
        // Throws NullPointerException before updating when no row has this houseIdV5.
        house.id = existing!!.id
        dao.update(house)
    }

    /**
     * Deletes the house with the same houseIdV5. If it was the active house,
     * another house becomes active.
     */
    suspend fun wsDelete(house: House) {
        withContext(Dispatchers.dispatcherIO) {
            // existingId is null when no row matches. It then equals the active id only when no
            // house is active, and anyIdExcept falls back to house.id.
            val existingId = dao.findByIdv5(house.houseIdV5)?.id
            if (existingId == getActiveHouse()?.id) {
                // anyIdExcept picks another id and getHouse confirms its row. With no other house,
                // null is written, which clears the active id.
                val next = dao.anyIdExcept(existingId ?: house.id)?.let { dao.getHouse(it) }
                writeActiveHouseId(next?.id)
                // The row goes only once the active house has followed, so no observer of the
                // active house sees the deleted one vanish under it.
                activeHouseFlow.first { it?.id == next?.id }
            }
            dao.deleteByIdV5(house.houseIdV5)
        }
    }

    /**
     * Local-only houses are deleted directly; houses known to the server are
     * marked for deletion and removed remotely.
     */
    suspend fun safeDeleteHouse(house: House) {
        withContext(Dispatchers.dispatcherIO) {
            val active = getActiveHouse()
            // The active id moves before the row changes, but unlike wsDelete this does not wait
            // for activeHouseFlow to follow.
            if (active != null && house.id == active.id) {
                val anyIdExcept = dao.anyIdExcept(house.id)
                writeActiveHouseId(anyIdExcept?.let { dao.getHouse(it) }?.id)
            }
            // Blank includes both empty and whitespace-only ids.
            if (house.houseIdV5.isBlank()) {
                dao.delete(house)
            } else {
                // The row stays, marked SYNC_DEL with a seconds timestamp. In DEMO mode this local
                // mark is the only step.
                house.apply {
                    sync = Sync.SYNC_DEL
                    syncTime =
                        System.currentTimeMillis()/1000
                }
                dao.update(house)
                if (!DEMO) {
                    HouseUploader.deleteRemoteHouse(house)
                }
            }
            // Runs in both branches and is keyed by local id.
            SafeDeleteCleanerLookup().value.removeForHouse(house.id.toLong())
        }
    }

    /**
     * Reads the shared static flag, so every instance reports the same value.
     */
    override val isDEMOMode: Boolean get() = DEMO
}
