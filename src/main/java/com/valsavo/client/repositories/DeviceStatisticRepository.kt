/*
 * Serves per-device, per-day usage statistics to callers as RxJava Singles, from an in-memory
 * cache keyed by device id and epoch day. On a cache miss it either generates demo data or calls
 * the statistics API, converts each cloud day record into a DeviceStatistic of 24 values, and
 * stores the network results in the cache. Cache lookups turn second-based from/to bounds into day
 * numbers, so they match the epoch days produced by the conversion. It also keeps two small
 * preference values: the chosen statistics period and a one-time first-open flag.
 */
package com.valsavo.client.repositories

import com.valsavo.client.DemoService
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.statistics.AllStatisticsRequest
import com.valsavo.client.api.models.statistics.SingleDayStatistics
import com.valsavo.client.api.models.statistics.StatisticsRequest
import com.valsavo.client.api.models.statistics.StatisticsRequestWithId
import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.house.HouseManager
import com.valsavo.client.model.entity.DeviceStatistic
import com.valsavo.client.utils.RequestFailedError
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.get
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DeviceStatisticRepository {

    private val relayStatisticMap = mutableMapOf<Pair<String, Long>, DeviceStatistic>()

    private val houseApiHelper = HouseApiHelper.getHelper()

    /**
     * The parse in convertCloudEntityToViewEntity locks on this instance because SimpleDateFormat
     * is not thread-safe; any other user of this public field should lock on it too.
     */
    val STAT_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1)

    /**
     * A full cache hit is served without I/O. Otherwise demo data is generated and is not cached,
     * so each demo call generates it again. The network path emits RequestFailedError when the
     * body is null or success is false.
     */
    fun getSingleStatistic(
        deviceId: String,
        from: Int,
        to: Int
    ): Single<List<DeviceStatistic>> {
        return if (hasStatistic(deviceId, from, to)) {
            getStatisticFromCache(deviceId, from, to)
        } else {
            if (HouseManager.DEMO) {
                Single.just(DemoService.generateStatistics(deviceId, from, to))
                    .map { statistics ->
                        statistics.map { convertCloudEntityToViewEntity(it) }
                    }
            } else {
                // rxSingle runs the suspend API call and exposes its outcome as a Single, so
                // exceptions become onError.
                rxSingle { Di.get<RetrofitService>().statistics
                    .getStatistics(deviceId, StatisticsRequest(from, to, true)) }
                    .map {
                        if (it.body() == null || !it.body()?.success!!) {
                            throw RequestFailedError()
                        } else {
                            it.body()!!
                        }
                    }
                    .map {
                        it.statistics.map { statistic ->
                            convertCloudEntityToViewEntity(
                                statistic
                            )
                        }
                    }
                    .doOnSuccess {
                        // Each entry is stored under its own converted day rather than under the
                        // requested range, so a partial response leaves gaps and the next call
                        // goes to the network again.
                        saveStatistics(deviceId, it)
                    }
            }
        }
    }

    /**
     * Mode 0 opens a private preferences file. The const names used here are inlined at compile
     * time, so declaring them below is not a problem.
     */
    private val statisticTypePreference =
        ValsavoApplication.context.getSharedPreferences(STATISTIC_TYPE_FILE_NAME, 0)

    private val statisticsFirstOpenPreference =
        ValsavoApplication.context.getSharedPreferences(FIRST_OPEN_STATISTICS_FIlE_NAME, 0)

    private const val STATISTIC_TYPE_FILE_NAME = "statistic_type_file"
    private const val STATISTIC_TYPE_KEY = "statistic_type_key"

    private const val FIRST_OPEN_STATISTICS_FIlE_NAME = "first_open_statistics_file"
    private const val FIRST_OPEN_KEY = "first_open_key"

    /**
     * Values stored by saveStatisticType; PERIOD_DAY is the default when nothing has been saved.
     */
    const val PERIOD_DAY = 0
    const val PERIOD_WEEK = 1
    const val PERIOD_MONTH = 2
    const val PERIOD_CUSTOM = 3

    /**
     * Served from the cache only when every device covers every day. An empty set counts as
     * covered and yields an empty map.
     */
    fun getAllStatistic(
        deviceIds: Set<String>,
        from: Int,
        to: Int
    ): Single<Map<String, List<DeviceStatistic>>> {
        return if (hasStatistic(deviceIds, from, to)) {
            getStatisticFromCache(deviceIds, from, to)
        } else {
            if (HouseManager.DEMO) {
                Single.just(DemoService.generateStatisticsFor(deviceIds, from, to))
                    .map { devicesMap ->
                        devicesMap.mapValues { deviceStatistic ->
                            deviceStatistic.value.map { statistics ->
                                convertCloudEntityToViewEntity(statistics)
                            }
                        }
                    }
            } else {
                rxSingle { Di.get<RetrofitService>().statistics
                    .getAllStatistics(AllStatisticsRequest(deviceIds.map {
                        // One request entry per device, all with the same range.
                        StatisticsRequestWithId(
                            it,
                            from,
                            to,
                            true
                        )
                    })) }
                    .map {
                        if (it.body() == null || !it.body()?.success!!)
                            throw RequestFailedError()
                        it.body()!!.list
                    }
                    .map {
                        // Keys come from naturalId in the response. A duplicate id keeps the last
                        // entry, and a requested device missing from the response is absent from
                        // the map.
                        it.associate { deviceStatistic ->
                            Pair(
                                deviceStatistic.naturalId,
                                deviceStatistic.statistics.map { statistics ->
                                    convertCloudEntityToViewEntity(
                                        statistics
                                    )
                                })
                        }
                    }
                    .doOnSuccess { deviceViewStatisticsMap ->
                        deviceViewStatisticsMap.forEach {
                            saveStatistics(it.key, it.value)
                        }
                    }
            }
        }
    }


    /**
     * Returns true only on the first call ever, then stores false. apply() writes asynchronously,
     * but the in-memory preferences already hold false for the next read.
     */
    fun isFirstOpen(): Boolean {
        val isFirstOpen = statisticsFirstOpenPreference.getBoolean(FIRST_OPEN_KEY, true)
        if (isFirstOpen) {
            statisticsFirstOpenPreference.edit().putBoolean(FIRST_OPEN_KEY, false).apply()
        }
        return isFirstOpen
    }

    fun getStatisticType(): Int {
        return statisticTypePreference.getInt(STATISTIC_TYPE_KEY, PERIOD_DAY)
    }

    fun saveStatisticType(statisticType: Int) {
        statisticTypePreference.edit().putInt(STATISTIC_TYPE_KEY, statisticType).apply()
    }

    internal fun convertCloudEntityToViewEntity(dayStats: SingleDayStatistics): DeviceStatistic {
        // Only the part before 'T' is parsed, in the default zone, so the result is local
        // midnight; adding the zone offset in effect at that instant shifts it to UTC midnight of
        // that date. For example, at an
        // offset of 10800000 ms, local midnight is 10800000 ms before UTC midnight, and adding it
        // back makes the division an exact epoch day. A string with no 'T' makes substring throw.
        val parsed = synchronized(STAT_FORMAT) {
            STAT_FORMAT.parse(dayStats.day.substring(0, dayStats.day.indexOf('T')))
        }
        val day =
            parsed.time + TimeZone.getDefault().getOffset(parsed.time)
        val waterStatsForDay =
            Date(day).time / 86400000

        val stats24 = ArrayList<Double>(24)
        // Any count other than 48 yields 24 zeros instead of an error.
        if (dayStats.values.size != 48) {
            for (i in 0..23) {
                stats24.add(0.0)
            }
        } else {
            // Each pair of values is summed into one entry; negative values count as zero
            for (i in 0 until dayStats.values.size step 2) {
                // For example, values 1.5 and -0.2 give 1.5.
                stats24.add(
                    (if (dayStats.values[i] > 0) dayStats.values[i] else 0.0) +
                            (if (dayStats.values[i + 1] > 0) dayStats.values[i + 1] else 0.0)
                )
            }
        }

        return DeviceStatistic(waterStatsForDay, stats24)
    }

    /**
     * Walks day by day from fromDay and stops at the first missing key. For example, from=86400
     * and to=259199 give days 1..2: key day 1 is found, day 2 is found and equals toDay, so the
     * result is true. An inverted range (fromDay > toDay) returns true, and the cache read then
     * produces an empty result.
     */
    @Synchronized
    private fun hasStatistic(deviceId: String, from: Int, to: Int): Boolean {
        var fromDay = from.div(DAY_IN_SECONDS)
        val toDay = to.div(DAY_IN_SECONDS)

        return if (fromDay <= toDay) {
            while (relayStatisticMap.containsKey(Pair(deviceId, fromDay))) {
                if (fromDay == toDay) {
                    return true
                }
                fromDay++
            }
            false
        } else {
            true
        }
    }

    /**
     * Each per-device check locks on its own, so the set as a whole is not checked atomically.
     */
    private fun hasStatistic(
        deviceIds: Set<String>,
        from: Int,
        to: Int
    ): Boolean {
        deviceIds.forEach {
            if (!hasStatistic(it, from, to)) {
                return false
            }
        }
        return true
    }

    /**
     * Relies on hasStatistic having confirmed every key. getStatistic's !! throws for any missing
     * day, and the map operator turns that into onError.
     */
    private fun getStatisticFromCache(
        deviceId: String,
        from: Int,
        to: Int
    ): Single<List<DeviceStatistic>> {
        val deviceIdDayDataList = mutableListOf<Pair<String, Long>>()
        val fromDay = from.div(DAY_IN_SECONDS)
        val toDay = to.div(DAY_IN_SECONDS)

        for (i in fromDay..toDay) {
            deviceIdDayDataList.add(Pair(deviceId, i))
        }

        return Flowable.fromIterable(deviceIdDayDataList)
            .map { getStatistic(it) }
            .toList()
    }


    /**
     * The lookup runs when the Single is subscribed, not when this method is called; the result
     * preserves the set's iteration order.
     */
    private fun getStatisticFromCache(
        deviceIds: Set<String>,
        from: Int,
        to: Int
    ): Single<Map<String, List<DeviceStatistic>>> {
        return Single.fromCallable {
            val deviceStatMap = mutableMapOf<String, List<DeviceStatistic>>()
            deviceIds.forEach {
                val statList = mutableListOf<DeviceStatistic>()
                val fromDay = from.div(DAY_IN_SECONDS)
                val toDay = to.div(DAY_IN_SECONDS)

                for (i in fromDay..toDay) {
                    statList.add(getStatistic(Pair(it, i)))
                }
                deviceStatMap[it] = statList
            }
            deviceStatMap
        }
    }

    /**
     * A later save for the same device and day replaces the earlier entry.
     */
    @Synchronized
    internal fun saveStatistics(deviceId: String, deviceStatistics: List<DeviceStatistic>) {
        deviceStatistics.forEach {
            relayStatisticMap[Pair(deviceId, it.day)] = it
        }
    }

    @Synchronized
    internal fun getStatistic(deviceIdDayData: Pair<String, Long>): DeviceStatistic {
        return relayStatisticMap[deviceIdDayData]!!
    }
}
