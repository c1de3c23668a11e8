/*
 * Keeps the active house's statistic tariffs in a local Room table and syncs them with the house
 * server through HouseApiHelper. Reads emit the stored rows and, unless a local edit is still
 * waiting to be sent, also fetch the server's tariffs and time-range type, replace the table and
 * emit again. Edits are written locally first, flagged per house in shared preferences as needing
 * sync, then pushed with retries until that flag clears. updatedTimeSubject ticks on each change
 * so getTariffsWithUpdates re-reads the table, and updateCompositeDisposable holds the background
 * push, cleared before each new attempt.
 */
package com.valsavo.client.repositories

import android.content.Context
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.house.HouseManager
import com.valsavo.client.model.entity.StatisticTariff
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.TariffDao
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

object StatisticTariffRepository {
    private const val SETTINGS_FILE_NAME = "settings_file"
    private const val SYNC_HOUSE_KEY = "sync_house"

    private const val TIME_RANGES_TYPE_KEY = "time_range_type_key"

    const val TIME_RANGE_SINGLE = "electricity_single"
    const val TIME_RANGE_DOUBLE = "electricity_double"
    const val TIME_RANGE_TRIPLE = "electricity_triple"
    const val TIME_RANGE_CUSTOM = "electricity_custom"

    const val NIGHT_TIME_TO_CHECK = "02:30"

    private const val NIGHT_ZONE_START_DEFAULT = "23:00"
    private const val DAY_ZONE_START_DEFAULT = "07:00"
    private const val PEAK_ZONE_START_DEFAULT = "17:00"
    private const val SEMI_PEAK_ZONE_START_DEFAULT = "10:00"
    private const val SEMI_PEAK_SECOND_ZONE_START_DEFAULT = "21:00"

    private const val UPDATE_ERROR_DELAY = 5000L

    private val houseApiHelper = HouseApiHelper.getHelper()
    private val houseManager = HouseManager.getInstance()

    private val updateCompositeDisposable = CompositeDisposable()

    /**
     * Starts with a value so combineLatest in getTariffsWithUpdates emits as soon as tariffs
     * arrive; each later accept forces another table read.
     */
    internal val updatedTimeSubject: BehaviorRelay<Long> =
        BehaviorRelay.createDefault(System.currentTimeMillis())

    private val settingsPreferences =
        ValsavoApplication.context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE)

    internal val dao: TariffDao = Database.roomDatabase.tariffDao

    fun getTariffsWithUpdates(): Flowable<List<StatisticTariff>> = getTariffs()
            .let { tariffsFlowable ->
                updatedTimeSubject
                        .toFlowable(BackpressureStrategy.LATEST)
                        .let { Flowables.combineLatest(tariffsFlowable, it) }
            }
            .flatMap {
                // The combined values are ignored; every tariffs emission or time tick triggers a
                // fresh read, so local writes from updateTariffs also reach subscribers.
                getSavedTariffs()
                        .toFlowable()
            }

    fun getTariffs(): Flowable<List<StatisticTariff>> {
        // While a local edit is pending, the server is not queried, so its data cannot overwrite
        // changes that have not been sent yet.
        if (isNeedSync()) {
            return getSavedTariffs()
                    .toFlowable()
                    .doOnNext { updatedTimeSubject.accept(System.currentTimeMillis()) }
        }

        // concat emits the cached rows first, then the rows read back after the server response is
        // stored, giving two emissions.
        return Single.concat(
                getSavedTariffs(),
                houseApiHelper.getStatisticTariffs(houseManager.activeHouseServerId())
                        .flatMap {
                            // The pair's first value is the time-range type and the second the
                            // tariff list, which fully replaces the table.
                            saveTimeRangesType(it.first)
                            saveTariffs(it.second)

                            getSavedTariffs()
                        }
        )
                .doOnNext { updatedTimeSubject.accept(System.currentTimeMillis()) }
    }

    fun updateTariffs(tariffs: List<StatisticTariff>): Single<Boolean> {
        // Cancels any background push still running so it cannot send an older list after this
        // one.
        updateCompositeDisposable.clear()

        saveTariffs(tariffs)

        return scheduledUpdateTariffs(tariffs)
                .doOnSubscribe {
                    // The flag is set on subscribe so the retry predicate keeps retrying until a
                    // push succeeds and clears it.
                    setNeedSync(true)

                    updatedTimeSubject.accept(System.currentTimeMillis())
                }
                .doOnDispose { updateTariffsIfNeeded(tariffs) }
    }

    fun updateTariffsIfNeeded(tariffs: List<StatisticTariff>) {
        updateCompositeDisposable.clear()

        if (!isNeedSync()) {
            return
        }

        // Run on a new thread because the retry blocks with Thread.sleep between attempts.
        scheduledUpdateTariffs(tariffs)
                .doOnSuccess { updatedTimeSubject.accept(System.currentTimeMillis()) }
                .subscribeOn(Schedulers.newThread())
                .subscribe({}, { AndroidUtils.log(it) })
                .addTo(updateCompositeDisposable)
    }

    fun stopTariffsUpdating() {
        updateCompositeDisposable.clear()
    }

    fun getSavedTariffs() = Single.create<List<StatisticTariff>> { emitter ->
        try {
            emitter.onSuccess(dao.allTariffs())
        } catch (e: Exception) {
            AndroidUtils.log(e)

            emitter.onError(e)
        }
    }

    private fun scheduledUpdateTariffs(tariffs: List<StatisticTariff>): Single<Boolean> =
            houseManager.activeHouse.let { activeHouse ->
                houseApiHelper.updateStatisticTariffs(activeHouse.oldId, getTimeRangesType(), tariffs)
                        .doOnSuccess { setNeedSync(false) }
                        // Retries after a delay for as long as the sync is still pending
                        .retry {
                            AndroidUtils.log(it)

                            // Blocks the subscribing thread for five seconds; once isNeedSync
                            // returns false (logged out, no house, or flag cleared) the error is
                            // passed on instead.
                            Thread.sleep(UPDATE_ERROR_DELAY)
                            isNeedSync()
                        }
            }

    internal fun saveTariffs(tariffs: List<StatisticTariff>) {
        // Removing all rows first means entries from a longer earlier list never remain.
        clearTariffs()

        for (i in tariffs.indices) {
            // Ids are reassigned from list position on the caller's objects, so three tariffs get
            // ids 0, 1 and 2.
            tariffs[i].id = i.toLong()
        }

        dao.saveAll(tariffs)
    }

    private fun clearTariffs() {
        dao.deleteAll()
    }

    fun getDefaultTariffs(): List<StatisticTariff> {
        val tariffs = mutableListOf<StatisticTariff>()
        val timeRangesType = getTimeRangesType()

        // Double yields 07:00 and 23:00; triple adds 17:00, 10:00 and 21:00 after those two;
        // single, custom or any other value yields one 00:00 tariff. Every price starts at 0.0.
        when (timeRangesType) {
            TIME_RANGE_TRIPLE, TIME_RANGE_DOUBLE -> {
                tariffs.add(StatisticTariff(DAY_ZONE_START_DEFAULT, 0.0))
                tariffs.add(StatisticTariff(NIGHT_ZONE_START_DEFAULT, 0.0))
                if (timeRangesType != TIME_RANGE_TRIPLE) {
                    return tariffs
                }
                tariffs.add(StatisticTariff(PEAK_ZONE_START_DEFAULT, 0.0))
                tariffs.add(StatisticTariff(SEMI_PEAK_ZONE_START_DEFAULT, 0.0))
                tariffs.add(StatisticTariff(SEMI_PEAK_SECOND_ZONE_START_DEFAULT, 0.0))
            }
            else -> tariffs.add(StatisticTariff("00:00", 0.0))
        }

        return tariffs
    }

    /**
     * Falls back to the single range when no type has been saved.
     */
    fun getTimeRangesType(): String? = settingsPreferences.getString(TIME_RANGES_TYPE_KEY, TIME_RANGE_SINGLE)

    fun saveTimeRangesType(timeRangesType: String) {
        settingsPreferences.edit().putString(TIME_RANGES_TYPE_KEY, timeRangesType).apply()
    }

    /**
     * The flag key appends the house id, so house 5 uses "sync_house5"; the result is false when
     * unauthorized, without a house, or in demo mode.
     */
    internal fun isNeedSync() = AuthRepository.isAuthorized() &&
            HouseManager.getInstance().activeHouse != null &&
            !HouseManager.DEMO &&
            settingsPreferences.getBoolean(SYNC_HOUSE_KEY + HouseManager.getInstance().activeHouse.id, false)

    internal fun setNeedSync(needSync: Boolean) {
        // Without an active house there is no key to write, so the call does nothing.
        if (HouseManager.getInstance().activeHouse == null) return

        settingsPreferences.edit().putBoolean(SYNC_HOUSE_KEY + HouseManager.getInstance().activeHouse.id, needSync).apply()
    }
}
