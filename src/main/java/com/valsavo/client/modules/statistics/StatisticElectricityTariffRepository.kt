/*
 * Keeps electricity tariffs for the active house in a local Room table and syncs them with the
 * server. Local edits set a per-house "needs sync" flag in shared preferences, and the flag is
 * cleared only after a successful upload. Reads go through getTariffs, which uploads pending edits
 * before it pulls server data. updateTimeFlow carries timestamps whose emission makes
 * getTariffsWithUpdates re-read the table. The chosen time-range type is also kept in preferences,
 * and it decides both the default tariff layout and what is sent to the server.
 */
package com.valsavo.client.modules.statistics

import android.content.Context
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.CloudApi
import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.dao.TariffDao
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.house.house.HouseApiHelper
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject
import timber.log.Timber

object StatisticElectricityTariffRepository {

    /**
     * Time-range type values; they are stored under TIME_RANGES_TYPE_KEY and sent to the server,
     * and the server's returned type is stored in their place.
     */
    const val TIME_RANGE_SINGLE = "electricity_single"
    const val TIME_RANGE_DOUBLE = "electricity_double"
    const val TIME_RANGE_TRIPLE = "electricity_triple"
    const val TIME_RANGE_CUSTOM = "electricity_custom"

    private val houseManager by Di.inject<HouseManager>()
    private val tariffDao: TariffDao = Database.getRoomDatabase().getTariffDao()
    private val houseApiHelper = HouseApiHelper.getInstance()

    private val preferences = ValsavoApplication.getInstance()
        .getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE)

    private const val SETTINGS_FILE_NAME = "settings_file"
    private const val SYNC_HOUSE_KEY = "sync_house"
    private const val TIME_RANGES_TYPE_KEY = "time_range_type_key"

    // время проверки, что нужно обновить
    const val NIGHT_TIME_TO_CHECK = "02:30"

    private const val DAY_ZONE_START_DEFAULT = "07:00"
    private const val NIGHT_ZONE_START_DEFAULT = "23:00"
    private const val PEAK_ZONE_START_DEFAULT = "17:00"
    private const val SEMI_PEAK_ZONE_START_DEFAULT = "10:00"
    private const val SEMI_PEAK_SECOND_ZONE_START_DEFAULT = "21:00"

    /**
     * Only the emission matters, not the timestamp value: each new value makes the combine in
     * getTariffsWithUpdates run again.
     */
    private val updateTimeFlow = MutableStateFlow(System.currentTimeMillis())

    private suspend fun deleteAllTariffs() {
        tariffDao.deleteAll()
    }

    private fun getAllTariffsFlow() = tariffDao.allTariffsAsFlow()

    /**
     * Returns false when there is no active house, and also when the user is not authorized or
     * sync is disabled, even if the stored flag is true.
     */
    private suspend fun isNeedSync(): Boolean = withContext(Dispatchers.IO) {
        val house = houseManager.getActiveHouse() ?: return@withContext false
        return@withContext AuthRepository.isAuthorized() && !HouseManager.syncDisabled &&
            preferences.getBoolean("$SYNC_HOUSE_KEY${house.id}", false)
    }

    private suspend fun saveTariffs(tariffs: List<StatisticTariff>) {
        deleteAllTariffs()
        tariffs.forEachIndexed { index, tariff ->
            tariff.id = index
        }
        //цены
        tariffDao.saveAll(tariffs)
    }

    private suspend fun saveTariffsByHouseId(tariffs: List<StatisticTariff>) {
        // The whole table is cleared first, so afterwards it holds only the given list, whatever
        // house the earlier rows belonged to.
        deleteAllTariffs()
        val updateElectricityTariffs = tariffs.map { tariff ->
            tariff.copy(houseIdV5 = tariff.houseIdV5)
        }
        //цены
        tariffDao.saveAllByHouseId(updateElectricityTariffs)
    }

    // True - успешное обновление с сервера
    private suspend fun scheduledUpdateTariffs(tariffs: List<StatisticTariff>): Boolean {
        // Returns false without calling the server when there is no active house or it has no
        // idV5. Exceptions from the API call reach the caller.
        val house = houseManager.getActiveHouse()
        val uuidHouse = house?.idV5 ?: return false
        // getTimeRangesType falls back to TIME_RANGE_SINGLE when no value is stored.
        val typeRangeOfTime = getTimeRangesType()!!
        val response = houseApiHelper.updateStatisticTariffsElectricity(uuidHouse, typeRangeOfTime, tariffs)
        if (response) {
            setNeedSync(false)
        }
        return response
    }

    private suspend fun setNeedSync(needSync: Boolean) {
        val house = houseManager.getActiveHouse() ?: return
        preferences.edit().putBoolean("$SYNC_HOUSE_KEY${house.id}", needSync).apply()
    }

    /**
     * Builds zero-price tariffs from the stored type. For example, TIME_RANGE_DOUBLE gives 07:00
     * and 23:00, while TIME_RANGE_TRIPLE adds 17:00, 10:00 and 21:00 for five entries.
     * TIME_RANGE_SINGLE, TIME_RANGE_CUSTOM and any other value give a single 00:00 entry.
     */
    suspend fun getDefaultTariffs(): List<StatisticTariff> {
        val house = houseManager.getFirstActiveHouse()
        val tarrifs = mutableListOf<StatisticTariff>()
        val timeRangesType = getTimeRangesType()
        when (timeRangesType) {
            TIME_RANGE_DOUBLE, TIME_RANGE_TRIPLE -> {
                tarrifs.add(StatisticTariff(DAY_ZONE_START_DEFAULT, 0.0, house.idV5))
                tarrifs.add(StatisticTariff(NIGHT_ZONE_START_DEFAULT, 0.0, house.idV5))
                if (timeRangesType == TIME_RANGE_TRIPLE) {
                    tarrifs.add(StatisticTariff(PEAK_ZONE_START_DEFAULT, 0.0, house.idV5))
                    tarrifs.add(StatisticTariff(SEMI_PEAK_ZONE_START_DEFAULT, 0.0, house.idV5))
                    tarrifs.add(StatisticTariff(SEMI_PEAK_SECOND_ZONE_START_DEFAULT, 0.0, house.idV5))
                }
            }
            else -> tarrifs.add(StatisticTariff("00:00", 0.0, house.idV5))
        }
        return tarrifs
    }

    /**
     * The callback gets null when the house has no idV5 or the request throws. The success
     * callback runs on Main, but the failure callback runs on the caller's context.
     */
    suspend fun getElectricityTariffsFromServer(callback: (CloudApi.ElectricityStatisticData?) -> Unit) {
        val house = houseManager.getActiveHouse()
        val uuidHouse = house?.idV5
        if (uuidHouse == null) {
            callback(null)
            return
        }
        kotlin.runCatching {
            houseApiHelper.getStatisticTariffsElectricity(uuidHouse)
        }.onSuccess { mesuredTariff ->
            withContext(Dispatchers.Main) {
                Timber.i("Success getElectricityTariffs $mesuredTariff")
                callback(mesuredTariff)
            }
        }.onFailure {
            Timber.d(it)
            callback(null)
        }
    }

    suspend fun getAllTariffs() = tariffDao.allTariffs()

    /**
     * Either source re-queries the whole table. Identical consecutive lists are not emitted.
     */
    fun getTariffsWithUpdates(): Flow<List<StatisticTariff>> =
        updateTimeFlow.combine(getAllTariffsFlow()) { _, _ ->
            getAllTariffs()
        }.distinctUntilChanged()

    suspend fun getTariffs(forceUpdate: Boolean): List<StatisticTariff> {
        // если стоит флаг что можно обновить то обновляем
        if (isNeedSync() || forceUpdate) {
            // несинхронизированные локальные тарифы сначала отправляем на сервер
            if (isNeedSync() && !scheduledUpdateTariffs(tariffDao.allTariffs())) {
                // The upload failed, so the local edits stay pending and are returned instead of
                // being overwritten by server data.
                return tariffDao.allTariffs()
            }
            val house = houseManager.getActiveHouse()
            val response = house?.idV5?.let {
                houseApiHelper.getStatisticTariffsElectricity(it)
            }
            // If the request returns null, the local table and the type are left unchanged.
            if (house != null && response != null) {
                // The type is saved before the tariffs, so readers of the new rows see the
                // matching layout.
                setTimeRangesType(response.type)
                saveTariffsByHouseId(response.electricityTariffs.map {
                    it.copy(houseIdV5 = house.idV5)
                })
                updateTimeFlow.emit(System.currentTimeMillis())
            }
        }
        // возвращаем список тарифов из базы данных
        return tariffDao.allTariffs()
    }

    fun getTimeRangesType(): String? {
        return preferences.getString(TIME_RANGES_TYPE_KEY, TIME_RANGE_SINGLE)
    }

    fun setTimeRangesType(timeRangesType: String) {
        preferences.edit().putString(TIME_RANGES_TYPE_KEY, timeRangesType).apply()
    }

    // просто отправляем измененные тарифы на сервер
    suspend fun updateElectricityTariffsOnServer(timeRangesType: String, tariffs: List<StatisticTariff>) {
        val house = houseManager.getActiveHouse()
        val uuidHouse = house?.idV5
        if (uuidHouse == null) {
            Timber.i("House dont have idv5")
            return
        }
        kotlin.runCatching {
            houseApiHelper.updateStatisticTariffsElectricity(uuidHouse, timeRangesType, tariffs)
        }.onSuccess { successUpdate ->
            Timber.i("Success get HeatTariffs $successUpdate")
        }.onFailure {
            Timber.d(it)
        }
    }

    /**
     * onStart runs before the body: the flag is set and observers are notified before saving. The
     * body then stores the list locally and emits whether the upload succeeded.
     */
    fun updateTariffs(tariffs: List<StatisticTariff>): Flow<Boolean> = flow {
        saveTariffsByHouseId(tariffs)
        emit(scheduledUpdateTariffs(tariffs))
    }.onStart {
        setNeedSync(true)
        updateTimeFlow.emit(System.currentTimeMillis())
    }.onCompletion {
        // если синхронизация ещё нужна, повторяем её в фоне
        updateTariffsIfNeeded(tariffs)
    }

    /**
     * Runs in applicationScope, so it outlives the caller. It makes one more attempt with the
     * given list and notifies observers even when that attempt returns false.
     */
    fun updateTariffsIfNeeded(tariffs: List<StatisticTariff>): Job = applicationScope.launch {
        if (isNeedSync()) {
            try {
                scheduledUpdateTariffs(tariffs)
                updateTimeFlow.emit(System.currentTimeMillis())
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
