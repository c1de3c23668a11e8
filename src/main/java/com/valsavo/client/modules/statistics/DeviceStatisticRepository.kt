/*
 * Turns raw per-day readings, from the demo repository or StatisticsApi, into DeviceStatistic
 * objects with 24 hourly values. Live results are cached in memory by device id and day. The
 * chosen period type is kept in private shared preferences.
 */
package com.valsavo.client.modules.statistics

import android.content.Context
import android.content.SharedPreferences
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.StatisticsApi
import com.valsavo.client.api.models.statistics.AllStatisticsRequest
import com.valsavo.client.api.models.statistics.SingleDayStatistics
import com.valsavo.client.api.models.statistics.StatisticsRequest
import com.valsavo.client.api.models.statistics.StatisticsRequestWithId
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.DemoRepository
import com.valsavo.client.utils.RequestFailedError
import java.util.Date
import java.util.TimeZone
import org.koin.core.component.inject

object DeviceStatisticRepository {
    private const val STATISTIC_TYPE_FILE_NAME: String = "statistic_type_file"
    private const val STATISTIC_TYPE_KEY: String = "statistic_type_key"

    private val apiLazy: Lazy<StatisticsApi> = Di.inject()
    /**
     * Read again on each access, so the application context must be set before any preference
     * call.
     */
    private val preferences: SharedPreferences
        get() = ValsavoApplication.context.getSharedPreferences(STATISTIC_TYPE_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Period codes saved by saveStatisticType; PERIOD_DAY is the default when nothing is stored.
     */
    const val PERIOD_DAY = 0
    const val PERIOD_WEEK = 1
    const val PERIOD_MONTH = 2
    const val PERIOD_CUSTOM = 3

    private fun toDeviceStatistic(dayStats: SingleDayStatistics) : DeviceStatistic {
        // Only the date part before 'T' is parsed, and a null parse result falls back to the
        // current time.
        val date = StatisticsRequest.STAT_FORMAT.parse(dayStats.day.substring(0, dayStats.day.indexOf('T'))) ?: Date()
        // Days since the epoch, shifted by the local time zone offset
        val day = Date(date.time + TimeZone.getDefault().rawOffset).time / 86400000L
        val hours = mutableListOf<Double>()
        // Any count other than 48 readings gives 24 zero hours, so every result has 24 entries.
        if (dayStats.values.size != 48) {
            (0..23).forEach { _ ->
                hours.add(0.0)
            }
        }
        else {
            // Each pair of consecutive readings is summed into one value; negative readings count as zero
            (0 until dayStats.values.size step 2).forEach { i ->
                val firstHalf = if (dayStats.values[i] > 0.0) dayStats.values[i] else 0.0
                // For example, readings 1.5 and -0.2 give an hour value of 1.5.
                val secondHalf = if (dayStats.values[i+1] > 0.0) dayStats.values[i+1] else 0.0
                hours.add(firstHalf + secondHalf)
            }
        }
        return DeviceStatistic(day, hours)
    }

    /**
     * The demo branch only converts data, while the live branch also fills the cache. A failed
     * response or a missing list raises RequestFailedError.
     */
    suspend fun getAllStatistic(naturalIds: Set<String>, from: Int, to: Int) : Map<String, List<DeviceStatistic>> {
        return if (HouseManager.DEMO) {
            DemoRepository.getDemoStatistics(naturalIds, from, to)
                .mapValues { (_, value) ->
                    value.map { toDeviceStatistic(it) }
                }
        }
        else {
            val api = apiLazy.value
            val response = api.getAllStatistics(AllStatisticsRequest(naturalIds.map {
                StatisticsRequestWithId(naturalId = it, from = from, to = to, sendTimezone = true)
            }))

            val list = response.body()?.list
            if (!response.isSuccessful || list == null) throw RequestFailedError()
            // If one naturalId appears twice, associate keeps the last entry, but both entries are
            // still written to the cache in turn.
            list.associate { item ->
                item.naturalId to item.statistics.map(::toDeviceStatistic)
            }.onEach { (id, statistics) ->
                saveStatistics(id, statistics)
            }
        }
    }

    /**
     * Keyed by (naturalId, day), so a later save for the same day replaces the earlier one.
     * Entries are never removed here.
     */
    private val statisticsCache: LinkedHashMap<Pair<String, Long>, DeviceStatistic> = LinkedHashMap()

    fun getStatisticType(): Int {
        return preferences.getInt(STATISTIC_TYPE_KEY, PERIOD_DAY)
    }

    fun saveStatisticType(statisticType: Int) {
        preferences
            .edit()
            .putInt(STATISTIC_TYPE_KEY, statisticType)
            .apply()
    }

    /**
     * Locks on the repository object, so concurrent saves never write to the map at the same time.
     */
    @Synchronized
    fun saveStatistics(naturalId: String, deviceStatistics: List<DeviceStatistic>) {
        deviceStatistics.forEach { deviceStatistic ->
            statisticsCache[naturalId to deviceStatistic.day] = deviceStatistic
        }
    }
}
