/*
 * Keeps the active house's electricity tariff zones in step between a local DAO, per-house
 * preference flags and the server reached through HouseApiHelper. A per-house boolean stored under
 * SYNC_HOUSE_KEY plus the house id decides whether getTariffs fetches from the server and whether
 * updateTariffsIfNeeded pushes to it, and a successful push clears it. A time-ranges type string
 * kept in the same preferences file decides which default zones are built and is sent with each
 * scheduled update. Both local save helpers delete every stored tariff before writing. Observers
 * read the list through a flow that joins the DAO flow with a sync-timestamp flow.
 */
package com.valsavo.client.repositories.devices.iot.devices

import android.content.Context
import android.content.SharedPreferences
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.database.dao.TariffDao
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

object StatisticElectricityTariffRepository : KoinComponent {
    private val houseManager by inject<HouseManager>()
    private val authApiRepository by inject<AuthApiRepository>()
    private val tariffDao by inject<TariffDao>()

    private const val SYNC_HOUSE_KEY = "sync_house"
    private const val SETTINGS_FILE_NAME = "settings_file"
    private const val TIME_RANGES_TYPE_KEY = "time_range_type_key"

    // Default Electric Tariffs
    private const val DAY_ZONE_START_DEFAULT = "07:00"

    private const val NIGHT_ZONE_START_DEFAULT = "23:00"

    private const val PEAK_ZONE_START_DEFAULT = "17:00"

    private const val SEMI_PEAK_ZONE_START_DEFAULT = "10:00"

    private const val SEMI_PEAK_SECOND_ZONE_START_DEFAULT = "21:00"

    /**
     * Public so callers outside this object can read it.
     */
    const val NIGHT_TIME_TO_CHECK = "02:30"

    private val houseApiHelper = HouseApiHelper.instance()

    /**
     * Starts at the object's creation time, and getTariffs emits a new timestamp after each server
     * save.
     */
    private val lastSyncTimeFlow = MutableStateFlow(System.currentTimeMillis())

    private val allTariffsFlow get() = tariffDao.allTariffsAsFlow()

    /**
     * Looked up again on every access through the Koin-provided Context, so each caller gets the
     * same named private preferences file.
     */
    private val settingsPreferences: SharedPreferences get() =
        get<Context>().getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Returns false when there is no active house. It defaults to true for a house with no stored
     * flag, so a new house syncs on first use.
     */
    private suspend fun isNeedSync(): Boolean {
        return withContext(Dispatchers.dispatcherIO) {
            val activeHouse = houseManager.getActiveHouse()?.id ?: return@withContext false

            settingsPreferences.getBoolean(SYNC_HOUSE_KEY + activeHouse, true)
        }
    }

    private suspend fun clearTariffs() {
        tariffDao.deleteAll()
    }

    /**
     * Overwrites each tariff's id with its list index, changing the passed objects: three tariffs
     * get ids 0, 1 and 2.
     */
    private suspend fun saveTariffs(tariffs: List<StatisticTariff>) {
        clearTariffs()
        for (i in tariffs.indices) {
            tariffs[i].id = i.toLong()
        }
        tariffDao.saveAll(tariffs)
    }

    private suspend fun saveTariffsByHouseId(tariffs: List<StatisticTariff>) {
        clearTariffs()
        tariffDao.saveAllByHouseId(tariffs.map { it.copy(houseIdV5 = it.houseIdV5) })
    }

    /**
     * Returns false without calling the server when there is no active house or it has no
     * houseIdV5. Only a true result clears the sync flag.
     */
    private suspend fun scheduledUpdateTariffs(tariffs: List<StatisticTariff>): Boolean {
        val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5 ?: return false
        val typeTimeZone = getTimeRangesType()
        val req = houseApiHelper.updateStatisticTariffsElectricity(houseIdV5, typeTimeZone!!, tariffs)

        if (req) setNeedSync(false)

        return req
    }

    /**
     * Runs in the application scope and returns the launched Job. It does nothing unless the
     * active house is flagged for sync.
     */
    fun updateTariffsIfNeeded(tariffs: List<StatisticTariff>) = Dispatchers.applicationScope.launch {
        if (!isNeedSync()) return@launch

        val resp = scheduledUpdateTariffs(tariffs)
        if (!resp) return@launch

        val activeHouse = houseManager.getActiveHouse() ?: return@launch

        settingsPreferences.edit()
            .putBoolean(SYNC_HOUSE_KEY + activeHouse.id, false)
            .apply()
    }

    /**
     * The key joins the prefix and the house id, so house id 5 uses "sync_house5". With no active
     * house, nothing is written.
     */
    private suspend fun setNeedSync(bool: Boolean) {
        val activeHouse = houseManager.getActiveHouse()?.id ?: return

        settingsPreferences.edit().putBoolean(
            SYNC_HOUSE_KEY + activeHouse,
            bool
        ).apply()
    }

    /**
     * Builds zero-priced zones from the saved type. "electricity_double" gives 07:00 and 23:00.
     * "electricity_triple" adds 17:00, 10:00 and 21:00 in that order, giving five zones that are
     * not sorted by time. Any other type, including the "electricity_single" default, gives one
     * 00:00 zone.
     */
    suspend fun getDefaultTariffs(): List<StatisticTariff> {
        val activeHouse = houseManager.requireActiveHouse()
        val tariffs = mutableListOf<StatisticTariff>()
        val typeTimeZone = getTimeRangesType()
        when (typeTimeZone) {
            "electricity_double", "electricity_triple" -> {
                tariffs.add(
                    StatisticTariff(
                        DAY_ZONE_START_DEFAULT,
                        0.0,
                        activeHouse.houseIdV5
                    )
                )
                tariffs.add(
                    StatisticTariff(
                        NIGHT_ZONE_START_DEFAULT,
                        0.0,
                        activeHouse.houseIdV5
                    )
                )
                if (typeTimeZone == "electricity_triple") {
                    tariffs.add(
                        StatisticTariff(
                            PEAK_ZONE_START_DEFAULT,
                            0.0,
                            activeHouse.houseIdV5
                        )
                    )
                    tariffs.add(
                        StatisticTariff(
                            SEMI_PEAK_ZONE_START_DEFAULT,
                            0.0,
                            activeHouse.houseIdV5
                        )
                    )
                    tariffs.add(
                        StatisticTariff(
                            SEMI_PEAK_SECOND_ZONE_START_DEFAULT,
                            0.0,
                            activeHouse.houseIdV5
                        )
                    )
                }
            }
            else -> {
                tariffs.add(
                    StatisticTariff(
                        "00:00",
                        0.0,
                        activeHouse.houseIdV5
                    )
                )
            }
        }
        return tariffs
    }

    /**
     * The callback runs on the main thread, and only for a non-null response. Failures are logged,
     * not rethrown, and nothing is saved locally.
     */
    suspend fun getElectricityTariffsFromServer(callback: (TariffApi.ElectricityStatisticData) -> Unit) {
        val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5

        if (houseIdV5 == null) {
            Timber.e("House dont have idv5")
            return
        }

        runCatching {
            houseApiHelper.getStatisticTariffsElectricity(houseIdV5)
        }.onSuccess {
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                it?.let(callback)
            }
        }.onFailure {
            Timber.e(it)
        }

    }

    suspend fun getSavedTariffs(): List<StatisticTariff> {
        return tariffDao.allTariffs() ?: emptyList()
    }

    /**
     * Fetches when the house is flagged or the caller forces it with isNeeded. The result stores
     * the server's type and its tariffs, each stamped with the active house's houseIdV5. The DAO
     * contents are returned either way, so a null response falls back to what is already stored.
     * API exceptions are not caught here.
     */
    suspend fun getTariffs(isNeeded: Boolean = false): List<StatisticTariff> {
        if (isNeedSync() || isNeeded) {
            houseManager.getActiveHouse()?.let { activeHouse ->
                activeHouse.houseIdV5?.let { houseIdV5 ->
                    houseApiHelper.getStatisticTariffsElectricity(houseIdV5)?.let {
                        saveTimeRangesType(it.type)
                        saveTariffsByHouseId(it.electricityTariffs.map { tariff ->
                            tariff.copy(houseIdV5 = activeHouse.houseIdV5)
                        })
                        lastSyncTimeFlow.emit(System.currentTimeMillis())
                    }
                }
            }
        }

        return tariffDao.allTariffs() ?: emptyList()
    }

    /**
     * combine waits until both flows have emitted. A timestamp emission that leaves the list
     * unchanged is then dropped by distinctUntilChanged.
     */
    fun getTariffsWithUpdates(): Flow<List<StatisticTariff>> = combine(
        lastSyncTimeFlow,
        allTariffsFlow
    ) { _, tariffs -> tariffs ?: emptyList() }.distinctUntilChanged()

    /**
     * Falls back to "electricity_single" when no type has been saved.
     */
    fun getTimeRangesType(): String? {
        return settingsPreferences.getString(TIME_RANGES_TYPE_KEY, "electricity_single")
    }

    /**
     * Clears the whole preferences file, which removes every house's sync flag and the saved type.
     */
    fun logout() {
        settingsPreferences.edit().clear().apply()
    }

    fun saveTimeRangesType(timeRangesType: String) {
        settingsPreferences.edit().putString(TIME_RANGES_TYPE_KEY, timeRangesType).apply()
    }

    /**
     * Sends the caller's type instead of the saved one. It does not touch the sync flag or the
     * local store, and it only logs the result.
     */
    suspend fun updateElectricityTariffsOnServer(type: String, list: List<StatisticTariff>) {
        val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5

        if (houseIdV5 == null) {
            Timber.e("House dont have idv5")
            return
        }

        runCatching {
            houseApiHelper.updateStatisticTariffsElectricity(houseIdV5, type, list)
        }.onSuccess {
            Timber.e("Success get HeatTariffs $it")
        }.onFailure {
            Timber.e(it)
        }
    }

    /**
     * Cold flow, so nothing runs until it is collected. onStart flags the house before the push,
     * and only a successful push clears the flag again, so after a failure getTariffs and
     * updateTariffsIfNeeded still treat the house as needing sync. onCompletion saves the tariffs
     * locally whether the push succeeded, failed or threw.
     */
    fun updateTariffs(tariffs: List<StatisticTariff>): Flow<Boolean> {
        return flow { emit(scheduledUpdateTariffs(tariffs)) }
            .onStart { setNeedSync(true) }
            .onCompletion { saveTariffsByHouseId(tariffs) }

    }
}
