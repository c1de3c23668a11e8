/*
 * Prepares electricity tariffs for display and prices hourly consumption against them. Tariffs
 * from the repository pass through mapTariffs, which copies each one with its start in display
 * format and then runs transformTariffs to sort them, derive end times, assign titles and update
 * the saved time-range type. Before sending, updateTariffs and updateTariffsIfNeeded convert
 * starts back to server format. The cost methods work on 24 hourly values, either blending prices
 * inside an hour or grouping cost into MAX, MIN and OTHER price classes.
 */
package com.valsavo.client.interactors

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.entity.statistic.PDailyStatModel
import com.valsavo.client.entity.statistic.StatSingleValue
import com.valsavo.client.entity.statistic.Tariff
import com.valsavo.client.model.entity.StatisticTariff
import com.valsavo.client.repositories.StatisticTariffRepository

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

class StatisticTariffInteractor {

    private val setTimeInteractor = SetTimeInteractor()

    /**
     * The getter throws if the repository has no saved type, because of the non-null assertion.
     */
    var timeRangesType: String
        get() = StatisticTariffRepository.getTimeRangesType()!!
        set(value) = StatisticTariffRepository.saveTimeRangesType(value)

    val isCustomTimeRangeType: Boolean
        get() = timeRangesType == "electricity_custom"

    fun getTariffs() = StatisticTariffRepository.getTariffs().mapTariffs()
    fun getTariffsWithUpdates() = StatisticTariffRepository.getTariffsWithUpdates().mapTariffs()

    fun updateTariffs(tariffs: List<StatisticTariff>): Single<Boolean> {
        // Rewrites start on the caller's objects in place, so after this call the passed list
        // holds server-format times.
        tariffs.forEach { it.start = setTimeInteractor.transformToServerFormatToSend(it.start) }
        return StatisticTariffRepository.updateTariffs(tariffs)
    }

    fun updateTariffsIfNeeded() {
        // blockingGet holds the calling thread until the saved tariffs are loaded and converted.
        val storedTariffs = StatisticTariffRepository.getSavedTariffs().map { tariffs ->
            tariffs.forEach { it.start = setTimeInteractor.transformToServerFormatToSend(it.start) }
            return@map tariffs
        }.blockingGet()
        StatisticTariffRepository.updateTariffsIfNeeded(storedTariffs)
    }

    fun stopTariffsUpdating() = StatisticTariffRepository.stopTariffsUpdating()

    fun getTimeFromString(time: String) = setTimeInteractor.getTimeFromString(time)

    fun createStringFromTime(hours: Int, minutes: Int) = setTimeInteractor.createStringFromTime(hours, minutes)

    /**
     * Spreads the total evenly over 24 hours, e.g. 48.0 becomes 2.0 per hour, then prices each
     * hour with getCostForHour.
     */
    fun getCostForSingleConsumption(tariffs: List<StatisticTariff>, consumption: Double): Double {
        val consumptions = mutableListOf<Double>()
        for(i in 0..23) {
            consumptions.add(consumption / 24)
        }
        return getCostForConsumptionList(tariffs, consumptions)
    }

    fun getTimedCostForSingleConsumption(tariffs: List<StatisticTariff>, consumption: Double): Array<Double> {
        val consumptions = mutableListOf<Double>()
        for(i in 0..23) {
            consumptions.add(consumption / 24)
        }
        return getTimedCostForConsumptionList(consumptions, tariffs)
    }

    fun generateDailyStatModels(consumptions: List<Double>, tariffs: List<StatisticTariff>): PDailyStatModel {
        return consumptions.sortedByTariffs(tariffs)
    }

    fun getTimedCostForConsumptionList(consumptions: List<Double>, tariffs: List<StatisticTariff>): Array<Double> {
        // The assertions below cannot fail, because computeDayByTariffs seeds all three keys with
        // 0.0.
        val results = consumptions.computeDayByTariffs(tariffs)
        return arrayOf(
            results[Tariff.MAX]!!,
            results[Tariff.MIN]!!,
            results[Tariff.OTHER]!!
        )
    }

    /**
     * Only the hour before ":" is parsed, so minutes are ignored. With start < end a tariff covers
     * hours start..end-1. Otherwise it wraps past midnight: start 23, end 7 covers 23 and 0..6.
     * When start equals end, as for a single tariff whose end was set to its own start, every hour
     * 0..23 matches. Each matching hour adds price times consumption without dividing by 1000.
     */
    private fun List<Double>.sortedByTariffs(tariffs: List<StatisticTariff>): PDailyStatModel {
        val prices = tariffs.map { it.price }
        val sorted = PDailyStatModel()
        sorted.consumptions = sum()
        forEachIndexed { hour, consumption ->
            tariffs.forEach { tariff ->
                val start = tariff.start.substring(0, tariff.start.indexOf(":")).toInt()
                val end = tariff.end.substring(0, tariff.end.indexOf(":")).toInt()
                val isTimeInRange = if (start < end) {
                    start <= hour && end - 1 >= hour
                } else {
                    (start <= hour && 23 >= hour) || (hour in 0..(end - 1))
                }
                if (isTimeInRange) {
                    sorted.sortedValues.add(
                        StatSingleValue(
                            tariff.price.handleTariff(prices),
                            tariff.price * consumption
                        )
                    )
                }
            }
        }
        return sorted
    }

    /**
     * Compares by equality against the extremes, so when all prices are equal the first branch
     * wins and every tariff is MAX.
     */
    private fun Double.handleTariff(prices: List<Double>) = when (this) {
        prices.max() -> Tariff.MAX
        prices.min() -> Tariff.MIN
        else -> Tariff.OTHER
    }

    /**
     * Uses the same hour-range test as sortedByTariffs, but sums price / 1000 * consumption into
     * the price class of each covering tariff.
     */
    private fun List<Double>.computeDayByTariffs(tariffs: List<StatisticTariff>): Map<Tariff, Double> {
        val prices = tariffs.map { it.price }
        val results = hashMapOf(
            Tariff.MAX to 0.0,
            Tariff.MIN to 0.0,
            Tariff.OTHER to 0.0
        )
        forEachIndexed { hour, consumption ->
            tariffs.forEach { tariff ->
                val start = tariff.start.substring(0, tariff.start.indexOf(":")).toInt()
                val end = tariff.end.substring(0, tariff.end.indexOf(":")).toInt()
                val isTimeInRange = if(start < end) {
                    start <= hour && end - 1 >= hour
                } else {
                    (start <= hour && 23 >= hour) || (hour in 0..(end - 1))
                }
                if(isTimeInRange) results[tariff.price.handleTariff(prices)] =
                        results[tariff.price.handleTariff(prices)]!! + tariff.price / 1000 * consumption
            }
        }
        return results
    }

    /**
     * Reads indexes 0..23, so the list needs at least 24 entries, and any extra entries are
     * ignored.
     */
    fun getCostForConsumptionList(tariffs: List<StatisticTariff>, consumptions: List<Double>): Double {
        var costs = 0.0
        for(hour in 0..23) {
            costs += consumptions[hour] * (getCostForHour(tariffs, hour) / 1000)
        }
        return costs
    }

    fun getCostsForConsumptionListByTariff(tariffs: List<StatisticTariff>, consumptions: List<Double>): Double {
        var costs = 0.0
        for(hour in 0..23) {
            costs += consumptions[hour] * (getCostForHour(tariffs, hour) / 1000)
        }
        return costs
    }

    /**
     * Fills an empty list with the repository defaults. Sorting happens before fillEndPeriods,
     * which depends on list order. fillTitles reads the type saved before this call updates it. A
     * custom type is never overwritten, and sizes other than 1 to 3 leave the type unchanged.
     */
    fun transformTariffs(tariffs: MutableList<StatisticTariff>) {
        if(tariffs.isEmpty()) tariffs.addAll(StatisticTariffRepository.getDefaultTariffs())
        tariffs.sort()
        tariffs.fillEndPeriods()
        tariffs.fillTitles()
        if(timeRangesType != "electricity_custom") {
            when (tariffs.size) {
                1 -> timeRangesType = "electricity_single"
                2 -> timeRangesType = "electricity_double"
                3 -> timeRangesType = "electricity_triple"
            }
        }
    }

    /**
     * The first map builds new StatisticTariff objects from start and price only, so the emitted
     * list does not share objects with the upstream list.
     */
    private fun Flowable<List<StatisticTariff>>.mapTariffs(): Flowable<List<StatisticTariff>> {
        return this
            .map{ tariffs ->
                val result = ArrayList<StatisticTariff>()
                for (i in 0 until tariffs.size) {
                    result.add(i, StatisticTariff(
                        setTimeInteractor.transformToNecessaryFormat(tariffs[i].start),
                        tariffs[i].price
                    ))
                }
                result.toMutableList()
            }
            .map { tariffs ->
                transformTariffs(tariffs)
                tariffs.toList()
            }
    }

    /**
     * Each tariff ends where the next begins, and the last ends at the first start, closing the
     * day into a cycle. For one tariff, end equals start.
     */
    private fun MutableList<StatisticTariff>.fillEndPeriods() {
        forEachIndexed { index, tariff ->
            if(index + 1 < size) tariff.end = this[index + 1].start else tariff.end = this[0].start
        }
    }

    /**
     * Every tariff first gets a numbered title. The named zone titles replace these only when the
     * type and list size match.
     */
    private fun MutableList<StatisticTariff>.fillTitles() {
        val type = timeRangesType
        val mContext = ValsavoApplication.mContext
        forEachIndexed { index, statisticTariff ->
            statisticTariff.title = mContext.getString(R.string.start_num_period, (index + 1).toString())
        }
        when(type) {
            "electricity_double" -> {
                if(this.size != 2) return
                // The tariff whose range contains 02:30 is titled the night zone.
                if(this[0].isNightZone()) {
                    this[0].title = mContext.getString(R.string.night_zone)
                    this[1].title = mContext.getString(R.string.day_zone)
                } else {
                    this[0].title = mContext.getString(R.string.day_zone)
                    this[1].title = mContext.getString(R.string.night_zone)
                }
            }
            "electricity_triple" -> {
                if(this.size != 5) return
                // With five periods, the night one is either first or last. If index 0 is night,
                // indexes 1 to 4 alternate, and (1 - 1) * 4 = 0 marks index 0 as night. Otherwise
                // indexes 0 to 3 alternate, and (1 - 0) * 4 = 4 marks the last.
                val firstNotNightTariffIndex = if(this[0].isNightZone()) 1 else 0
                this[firstNotNightTariffIndex].title = mContext.getString(R.string.pik_zone)
                this[firstNotNightTariffIndex + 1].title = mContext.getString(R.string.polupik_zone)
                this[firstNotNightTariffIndex + 2].title = mContext.getString(R.string.pik_zone)
                this[firstNotNightTariffIndex + 3].title = mContext.getString(R.string.polupik_zone)
                this[(1 - firstNotNightTariffIndex) * 4].title = mContext.getString(R.string.night_zone)
            }
        }
    }

    private fun StatisticTariff.isNightZone() = setTimeInteractor.isTimeInRange("02:30", start, end)

    /**
     * Tariffs are ordered by minute of day. Example: 07:00 at 5.0 and 23:30 at 2.0. Hour 3 is
     * before the first start, so it takes the last price, 2.0. Hour 10 is before 23, so it takes
     * 5.0. Hour 23 blends 5.0 * 30/60 + 2.0 * 30/60 = 3.5. For an empty list the loop does not run
     * and 0.0 is returned.
     */
    private fun getCostForHour(tariffs: List<StatisticTariff>, hour: Int): Double {
        if(tariffs.size == 1) return tariffs[0].price
        val sortedTariffs = tariffs.sortedBy {
            getTimeFromString(it.start).first * 60 + getTimeFromString(it.start).second
        }
        val prices = sortedTariffs.map { it.price }
        val times = sortedTariffs.map { getTimeFromString(it.start) }
        // This is 60 as a Long, so the minute fractions below are converted to Double before
        // dividing.
        val oneHour = TimeUnit.HOURS.toMinutes(1)
        sortedTariffs.forEachIndexed { i, _ ->
            // a tariff starting inside this hour splits it between the previous price and its own
            if(hour == times[i].first)
                return (prices[if(i == 0) times.size - 1 else i - 1] * (times[i].second.toDouble() / oneHour)
                        + prices[i] * ((oneHour - times[i].second).toDouble() / oneHour))
            else if(hour < times[i].first)
                return prices[if(i == 0) times.size - 1 else i - 1]
            else if(i == times.size - 1)
                return prices[i]
        }
        return 0.0
    }
}
