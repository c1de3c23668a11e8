/*
 * Turns stored electricity tariffs into sorted, titled periods of the day and prices hourly
 * consumption against them. Tariff lists come from StatisticElectricityTariffRepository, either
 * once or as a Flow. Their start times are reformatted, and then transformTariffs sorts them, sets
 * each end to the next start, sets titles and may save the time-ranges type. The cost methods take
 * hourly consumption values indexed by hour of day and either total them, split them into max, min
 * and other price buckets, or build a PDailyStatModel. The bucketed and model methods read each
 * tariff's end, so they expect lists that already went through transformTariffs; the plain total
 * reads only start times. The saved time-ranges type is state shared with the repository: title
 * assignment reads it and transformTariffs writes it.
 */
package com.valsavo.client.modules.statistics

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.database.utils.SetTimeInteractor
import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale
import java.util.concurrent.TimeUnit

class StatisticTariffInteractor {
    /**
     * One SetTimeInteractor does all time-string formatting, parsing and range checks for every
     * method here.
     */
    private val timeInteractor = SetTimeInteractor()

    /**
     * Copies only start (reformatted) and price into new StatisticTariff objects, so end and title
     * always come from transformTariffs rather than from stored data.
     */
    suspend fun getTariffs(isUpdateNeeded : Boolean): List<StatisticTariff> {
       return StatisticElectricityTariffRepository.getTariffs(isUpdateNeeded)
            .map {
                StatisticTariff(
                    timeInteractor.transformToNecessaryFormat(it.start),
                    it.price
                )
            }
            .toMutableList()
            .also { transformTariffs(it) }
            .toList()
    }

    suspend fun updateTariffsIfNeeded() {
        val tariffsList = mutableListOf<StatisticTariff>()

        // Saved tariffs are changed in place: their start is overwritten with the reformatted
        // value before the list is handed back to the repository.
        StatisticElectricityTariffRepository.getSavedTariffs().forEach { tariffData ->
            tariffData.start = timeInteractor.transformToNecessaryFormat(tariffData.start)
            tariffsList.add(tariffData)
        }
        StatisticElectricityTariffRepository.updateTariffsIfNeeded(tariffsList)
    }

    /**
     * Sums cost per price bucket over every hour index in consumptions. A tariff covers hour index
     * i when i falls between its start hour and end hour. For example, periods 07:00–23:00 at
     * price 5 and 23:00–07:00 at price 2 put hour 3 into the MIN bucket, adding 2/1000 × that
     * hour's consumption.
     */
    private fun calculateCostsByTariff(
        consumptions: List<Double>,
        sortedTariffs: List<StatisticTariff>
    ): HashMap<Tariff, Double> {
        val prices = sortedTariffs.map { it.price }
        val dailyCosts: HashMap<Tariff,Double> = hashMapOf(
            Tariff.MAX to 0.0,
            Tariff.MIN to 0.0,
            Tariff.OTHER to 0.0
        )
        consumptions.forEachIndexed { index, bitWattCount ->
            sortedTariffs.forEach { tariff ->
                val startHour = tariff.start.substring(0, tariff.start.indexOf(":")).toInt()
                // Only the hour part before the colon is used, so minutes are dropped: a period
                // starting at 07:30 counts from hour 7.
                val endHour = tariff.end.substring(0, tariff.end.indexOf(":")).toInt()
                // When start equals end, as with a single tariff whose end was linked to its own
                // start, the else branch below covers all 24 hours.
                if (startHour < endHour) {
                    if (index in startHour until endHour) {
                        val tariffLevel = classifyTariff(tariff.price, prices)
                        // Cost is price divided by 1000 times the hour's consumption. The !! holds
                        // because all three Tariff keys are seeded in the map above.
                        dailyCosts[tariffLevel] = (dailyCosts[tariffLevel]!! + ((tariff.price/1000) * bitWattCount))
                    }
                } else {
                    // Период переходит через полночь
                    if ((index in startHour until 24) || (index in 0 until endHour)) {
                        val tariffLevel = classifyTariff(tariff.price, prices)
                        val init = dailyCosts[tariffLevel]!!
                        val sum = (init + ((tariff.price / 1000) * bitWattCount))
                        dailyCosts[tariffLevel] = sum
                    }
                }
            }
        }
        return dailyCosts
    }

    /**
     * Mutates the given list in place. Order matters: linking ends needs the sorted order, and
     * titles depend on that order. The list is filled from the repository defaults first when
     * empty.
     */
    suspend fun transformTariffs(tariffs: MutableList<StatisticTariff>) {
        if (tariffs.isEmpty()) tariffs.addAll(StatisticElectricityTariffRepository.getDefaultTariffs())
        tariffs.sort()
        linkTariffEnds(tariffs)
        // Titles use the time-ranges type as saved before this call, because the type is only
        // rewritten below.
        assignTariffTitles(tariffs)
        if(StatisticElectricityTariffRepository.getTimeRangesType() == "electricity_custom") return
        // Sizes other than 1, 2 or 3 leave the saved type unchanged, and a saved custom type is
        // never overwritten here.
        when(tariffs.size){
            1 -> StatisticElectricityTariffRepository.saveTimeRangesType("electricity_single")
            2 -> StatisticElectricityTariffRepository.saveTimeRangesType("electricity_double")
            3 -> StatisticElectricityTariffRepository.saveTimeRangesType("electricity_triple")
        }
    }

    /**
     * Each tariff ends where the next begins, and the last ends where the first begins, closing
     * the day. For example, starts 07:00 and 23:00 give 07:00–23:00 and 23:00–07:00.
     */
    private fun linkTariffEnds(sortedTariffs: List<StatisticTariff>) {
        for (i in sortedTariffs.indices) {
            if (i + 1 < sortedTariffs.size) {
                sortedTariffs[i].end = sortedTariffs[i + 1].start
            } else {
                sortedTariffs[i].end = sortedTariffs[0].start
            }
        }
    }

    /**
     * Every tariff first gets a numbered title from its 1-based position. Zone titles then replace
     * these only when the saved type and list size match.
     */
    private fun assignTariffTitles(sortedTariffs: List<StatisticTariff>) {
        val tariffType = getTimeRangesType()
        val resources = ValsavoApplication.context
        sortedTariffs.forEachIndexed { index, tariffData ->
            tariffData.title =
                String.format(
                    Locale.US,
                    resources.getString(R.string.start_num_period),
                    (index + 1).toString()
                )
        }
        when (tariffType) {
            "electricity_double" -> {
                if (sortedTariffs.size != 2) return
                // A period is treated as night when 02:30 falls within its start–end range, so the
                // night and day titles follow whichever of the two holds that time.
                if (isNightTariff(sortedTariffs[0])) {
                    sortedTariffs[0].title =
                        resources.getString(R.string.night_zone)

                    sortedTariffs[1].title =
                        resources.getString(R.string.day_zone)
                } else {
                    sortedTariffs[0].title =
                        resources.getString(R.string.day_zone)

                    sortedTariffs[1].title =
                        resources.getString(R.string.night_zone)
                }
            }
            "electricity_triple" -> {
                if (sortedTariffs.size != 5) return
                // Expects five periods. If the first one is night, offset 1 shifts the alternating
                // pik and polupik titles to indices 1–4. Then (1 - offset) * 4 gives 0, so night
                // lands on index 0; otherwise the titles take indices 0–3 and night lands on index
                // 4.
                val offset = if (isNightTariff(sortedTariffs[0])) 1 else 0
                sortedTariffs[0 + offset].title =
                    resources.getString(R.string.pik_zone)

                sortedTariffs[1 + offset].title =
                    resources.getString(R.string.polupik_zone)

                sortedTariffs[2 + offset].title =
                    resources.getString(R.string.pik_zone)

                sortedTariffs[3 + offset].title =
                    resources.getString(R.string.polupik_zone)

                sortedTariffs[(1 - offset) * 4].title =
                    resources.getString(R.string.night_zone)
            }
        }
    }

    /**
     * Конвертация списка тарифов в статистические модели
     **/
    private fun buildDailyStatModel(
        consumptions: List<Double>,
        sortedTariffs: List<StatisticTariff>
    ): PDailyStatModel {

        // Uses the same hour matching as calculateCostsByTariff. Each matching hour–tariff pair
        // adds one StatSingleValue.
        val prices = sortedTariffs.map { it.price }
        val newDailyStatModel = PDailyStatModel()
        newDailyStatModel.consumptions = consumptions.sum()

        consumptions.forEachIndexed { index, bitWattCount ->
            sortedTariffs.forEach { tariff ->
                val startHour = tariff.start.substring(0, tariff.start.indexOf(":")).toInt()
                val endHour = tariff.end.substring(0, tariff.end.indexOf(":")).toInt()
                if (startHour < endHour) {
                    if (index in startHour until endHour) {
                        val tariffLevel = classifyTariff(tariff.price, prices)
                        // Unlike the bucket totals, this value is consumption times price with no
                        // division by 1000.
                        newDailyStatModel.sortedValues.add(
                            StatSingleValue(
                                tariffLevel,
                                bitWattCount * (tariff.price)
                            )
                        )
                    }
                } else {
                    // Период переходит через полночь
                    if ((index in startHour until 24) || (index in 0 until endHour)) {
                        val tariffLevel = classifyTariff(tariff.price, prices)
                        newDailyStatModel.sortedValues.add(
                            StatSingleValue(
                                tariffLevel,
                                (tariff.price) * bitWattCount
                            )
                        )
                    }
                }
            }
        }
        return newDailyStatModel
    }

    /**
     * Рассчитывает затраты на потраченный ресурс в списке бит ватт по тарифам
     **/
    fun getCostForConsumptionList(
        tariffs: List<StatisticTariff>,
        consumptions: List<Double>
    ): Double {
        var result = 0.0
        // Reads exactly indices 0–23, so consumptions needs at least 24 entries; later entries are
        // ignored.
        for (hour in 0 until 24) {
            val currentPrice = getPriceForHour(tariffs, hour)
            result += consumptions[hour] * (currentPrice.div(1000))
        }
        return result
    }

    /**
     * Рассчитывает затраты на потраченный ресурс в списке бит ватт по тарифам
     * Отличается от Обычного метода тем, что рассчитывается в разрезе по тарифам
     **/
    fun getTimedCostForConsumptionList(
        consumptions: List<Double>,
        tariffs: List<StatisticTariff>
    ): Array<Double> =
        calculateCostsByTariff(consumptions, tariffs).let { calculateResult ->
                arrayOf(
                    calculateResult[Tariff.MAX]!!,
                    calculateResult[Tariff.MIN]!!,
                    calculateResult[Tariff.OTHER]!!
                )
            }


    /**
     * Рассчитывает затраты на потраченный ресурс по тарифам
     * @return массив цен начиная от Макс.Цены -> Мин.Цены -> Средней цены
     **/
    fun getTimedCostForSingleConsumption(
        tariffs: List<StatisticTariff>,
        consumption: Double
    ): Array<Double> {
        // Spreads one total evenly over 24 hours. For example, 48 becomes 2 per hour, so every
        // period is charged by how many hours it covers.
        val divided = mutableListOf<Double>()
        repeat(24) {
            divided.add(consumption / 24)
        }
        return getTimedCostForConsumptionList(
            divided,
            tariffs
        )
    }

    /**
     * Рассчитывает затраты на потраченный ресурс по тарифам
     **/
    fun getCostForSingleConsumption(
        tariffs: List<StatisticTariff>,
        consumption: Double
    ): Double {
        val divided = mutableListOf<Double>()
        repeat(24) {
            divided.add(consumption / 24)
        }
        return getCostForConsumptionList(
            tariffs,
            divided
        )
    }

    /**
     * Преобразует ВсеТарифы к удобному представлению статистики
     **/
    fun generateDailyStatModels(
        consumptions: List<Double>,
        tariffs: List<StatisticTariff>
    ): PDailyStatModel {
        return buildDailyStatModel(consumptions, tariffs)
    }

    fun getTimeFromString(timeString: String): Pair<Int, Int> = timeInteractor.getTimeFromString(timeString)

    /**
     * Определяет цену для указанного часа
     **/
    private fun getPriceForHour(sortedTariffs: List<StatisticTariff>, hour: Int): Double {
        // A single tariff applies all day. An empty list skips the loop and falls through to 0.0.
        if (sortedTariffs.size == 1) return sortedTariffs[0].price

        // Sorts by minutes since midnight (hours × 60 + minutes) without reading end, so this
        // method does not need linked ends.
        val tariffs = sortedTariffs.sortedWith { o1, o2 ->
            compareValues(
                getTimeFromString(o1.start).let {
                    it.first * 60 + it.second
                },
                getTimeFromString(o2.start).let {
                    it.first * 60 + it.second
                }
            )
        } //Сортировка тарифов

        val prices = tariffs.map { it.price }
        val times = tariffs.map { getTimeFromString(it.start) }

        val hourLengthMin = TimeUnit.HOURS.toMinutes(1)

        for (index in tariffs.indices) {
            //Если начало периода совпадает с текущим часом, то определяем стоимость по тарифу, где соотношение Час к Мин = часть,
            //которую он занимает в часовом отрезке
            if (hour == times[index].first) {
                // Blends the previous price (the last tariff for index 0, wrapping past midnight)
                // by the fraction of the hour before the start with the current price for the
                // rest. For example, a price of 4 before and 6 from 07:30 gives hour 7 a price of
                // 4×30/60 + 6×30/60 = 5.
                return prices[if (index == 0) times.size - 1 else (index - 1)] * (times[index].second.toDouble() / hourLengthMin) +
                        prices[index] * ((hourLengthMin - times[index].second.toLong()).toDouble() / hourLengthMin)
            }
            //Если текущий час находится между предыдущим тарифом и текущим, то выбираем цену предыдущего
            if (hour < times[index].first) return prices[if (index == 0) times.size - 1 else index - 1]
            //Если текущий час позже начала всех периодов, то возвращаем цену последнего тарифа
            if (index == times.size - 1) return prices[index]
        }
        // Reached only when the list is empty, because the last index always returns.
        return 0.0
    }

    /**
     * Создает строку времени из часов и минут
     **/
    fun createStringFromTime(hours: Int, minutes: Int): String {
        return timeInteractor.createStringFromTime(hours, minutes)
    }

    /**
     * Классицифирует тариф к определенаму слоту цен(макс/мин/средняя)
     **/
    private fun classifyTariff(price: Double, prices: List<Double>): Tariff {
        // Compares against the max first, so when every price is equal, as with one tariff, all
        // periods fall in MAX. Several periods sharing the top or bottom price all get the same
        // bucket.
        return when (price) {
            prices.maxOrNull() -> {
                Tariff.MAX
            }
            prices.minOrNull() -> {
                Tariff.MIN
            }
            else -> Tariff.OTHER
        }
    }

    /**
     * Определяет является ли тариф ночным
     **/
    private fun isNightTariff(tariff: StatisticTariff): Boolean {
        return timeInteractor.isTimeInRange("02:30", tariff.start, tariff.end)
    }

    fun getTariffsWithUpdates(): Flow<List<StatisticTariff>> {
        return mapTariffs(StatisticElectricityTariffRepository.getTariffsWithUpdates())
    }

    private fun mapTariffs(
        tariffs: Flow<List<StatisticTariff>>
    ): Flow<List<StatisticTariff>> {
        // Runs transformTariffs on every emitted list, so each upstream update can also rewrite
        // the saved time-ranges type.
        return tariffs.map { tariffsList ->
            tariffsList.map {
                StatisticTariff(
                    timeInteractor.transformToNecessaryFormat(it.start),
                    it.price
                )
            }.toMutableList().also { transformTariffs(it) }.toList()
        }
    }

    fun updateTariffs(tariffs: List<StatisticTariff>): Flow<Boolean> {
        // The caller's objects are mutated: their start strings are reformatted in place before
        // the repository receives them.
        tariffs.forEach {
            it.start = timeInteractor.transformToNecessaryFormat(it.start)
        }
        return StatisticElectricityTariffRepository.updateTariffs(tariffs)
    }

    /**
     * The !! throws if the repository holds no saved type; this also affects assignTariffTitles
     * and isCustomTimeRangeType.
     */
    fun getTimeRangesType(): String = StatisticElectricityTariffRepository.getTimeRangesType()!!

    fun setTimeRangesType(value: String) {
        StatisticElectricityTariffRepository.saveTimeRangesType(value)
    }

    fun isCustomTimeRangeType(): Boolean = getTimeRangesType() == "electricity_custom"
}
