/*
 * Builds a flow of consumption statistics, with prices, for the active house's Wi-Fi devices and
 * for Z-Wave devices reported by the control center. getStatistic combines three sources: stored
 * Wi-Fi statistics for the period, a state flow of Z-Wave totals, and tariff updates. On each
 * combined emission it sets a tariff-plan label and prices every entry. On start it detects the
 * period type, refreshes the Z-Wave totals and asks the control center for fresh data. The shared
 * statisticType must be set before updateTsuStatistic runs, because it picks which period total is
 * read.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.statistics.DeviceStatistic
import com.valsavo.client.modules.statistics.DeviceStatisticRepository
import com.valsavo.client.modules.statistics.StatisticTariffInteractor
import com.valsavo.client.modules.statistics.TsuDeviceStatistic
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/** Main logic for interaction with devices statistic
 */
class DeviceStatisticInteractor {
    // 0 - day, 1 - week, 2 - month, 3 - custom period
    @Volatile
    private var statisticType: Int = DeviceStatisticRepository.getStatisticType()
    private var tariffs: List<StatisticTariff>? = null
    /**
     * Resolved through Di only on first access to value.
     */
    private val controlCenterLazy: Lazy<ControlCenterManager> = Di.inject()
    private val houseManagerLazy: Lazy<HouseManager> = Di.inject()
    private val statisticTariffInteractor = StatisticTariffInteractor()
    /**
     * Holds the label for the latest tariff count; it is an empty string until the first combined
     * emission.
     */
    private val tariffPlan = MutableStateFlow("")
    /**
     * A StateFlow always has a current value, so combine is not held back waiting for the first
     * Z-Wave update.
     */
    private val tsuStatisticsFlow = MutableStateFlow<List<TsuDeviceStatistic>>(listOf())

    private fun getControlCenterManager(): ControlCenterManager {
        return controlCenterLazy.value
    }

    /**
     * Looks up the active house's device whose localCCId equals the control-center key and
     * converts it; the lookup gives null when none matches.
     */
    private suspend fun getDevicesCC(id: String): IBaseDevice? =
        withContext(dispatcherIO) {
            val houseId = getHouseManager().requireActiveHouse().id

            (DeviceEntityRepository.getDevices(houseId).find { id == it.localCCId }).toDev()
        }

    private fun getHouseManager(): HouseManager {
        return houseManagerLazy.value
    }

    private fun getWifiDevices(): Flow<List<WifiDeviceEntity>> {
        // Re-reads devices on each active-house change, skipping null houses, and keeps only those
        // with statistics.
        return getHouseManager().activeHouseFlow.filterNotNull().map { house ->
            WiFiEntityRepository.getAllDevices(house.id)
                .filter { it.hasStatistics }
        }

    }

    /**
     * Statistics type is detected by comparing of from and to
     */
    private fun detectStatisticType(from: Int, to: Int) {
        // Today as whole days since the epoch. from and to are in seconds, so they are divided by
        // 86400 below.
        val currentTime = Date().time / 24 / 3600 / 1000
        val toDays = to / TimeUnit.DAYS.toSeconds(1)
        val fromDays = from / TimeUnit.DAYS.toSeconds(1)
        val differenceToFrom = toDays - fromDays
        // Span checks come first: for example, from = 0 and to = 518400 give 6 - 0 = 6, which is a
        // week even if to is not today. A zero span counts as a day only when to is today; every
        // other case is a custom period.
        when {
            differenceToFrom == 6L -> setStatisticType(1)
            differenceToFrom == 29L -> setStatisticType(2)
            currentTime != toDays -> setStatisticType(3)
            toDays == fromDays -> setStatisticType(0)
            else -> setStatisticType(3)
        }
    }

    private fun setStatisticType(statisticType: Int) {
        this.statisticType = statisticType
        // The custom period type is not persisted
        if (statisticType != 3) DeviceStatisticRepository.saveStatisticType(
            statisticType
        )
    }

    /**
     * Using current tariffs calculate consumption price
     */
    fun getStatistic(from: Int, to: Int): Flow<StatisticsData> {
        // Reloads the period's statistics whenever the Wi-Fi device list is emitted again.
        val allDevices = getWifiDevices().map {
            getAllDeviceStatistic(it, from, to)
        }

        return combine(
            // Map of devices to their statistics
            allDevices,
            // List of statistics for TSU Z-wave devices
            tsuStatisticsFlow,
            // List of tariffs (with their updates)
            statisticTariffInteractor.getTariffsWithUpdates()
            // Calculates the necessary statistics models for each device and generates an object
            // describing the current statistics
        ) { devices, tsuDevices, tariffs ->
            this.tariffs = tariffs
            // Tariff count 1, 2, or 3 or more gives one, double or three rate; an empty list gives
            // custom. StatisticsData below reads value right after this, and emit sets it at once.
            tariffPlan.emit(
                when (tariffs.size) {
                    1 -> ONE_RATE
                    2 -> DOUBLE_RATE
                    in (3..Int.MAX_VALUE) -> THREE_RATE
                    else -> CUSTOM_RATE
                }
            )

            // Calculate Statistics models and price for all devices
            devices.values.forEach { deviceStatistics: List<DeviceStatistic> ->
                deviceStatistics.forEach { deviceStatistic ->
                    deviceStatistic.statModel =
                        statisticTariffInteractor.generateDailyStatModels(
                            deviceStatistic.values,
                            tariffs
                        )
                    deviceStatistic.prices = statisticTariffInteractor.getTimedCostForConsumptionList(
                        deviceStatistic.values,
                        tariffs
                    )
                    deviceStatistic.price =
                        statisticTariffInteractor.getCostForConsumptionList(tariffs, deviceStatistic.values)
                }
            }
            // Z-Wave entries hold one total, so they are priced with the single-consumption
            // methods.
            for (device: TsuDeviceStatistic in tsuDevices) {
                device.price = statisticTariffInteractor.getCostForSingleConsumption(tariffs, device.value)
                device.prices = statisticTariffInteractor.getTimedCostForSingleConsumption(tariffs, device.value)
            }
            StatisticsData(tariffPlan.value, devices, tsuDevices)
        }.onEach { detectStatisticType(from, to) }
            .onStart {
                // Runs before updateTsuStatistic so the Z-Wave total matches the detected period.
                detectStatisticType(from, to)
                updateTsuStatistic()
                // The request takes milliseconds, while from and to are seconds.
                getControlCenterManager().statManager.sendStatRequestForAllDevicesPeriod(
                    from * 1000L,
                    to * 1000L
                )
            }
            .flowOn(dispatcherIO)
    }

    internal suspend fun getAllDeviceStatistic(
        wifiEntities: List<WifiDeviceEntity>,
        from: Int,
        to: Int
    ): Map<WifiDeviceEntity?, List<DeviceStatistic>> {
        // Duplicate naturalIds collapse in the set. An empty set returns an empty map without
        // querying the repository.
        val naturalIds = wifiEntities.asSequence()
            .map { it.naturalId }.toSet()
        if (naturalIds.isEmpty()) return emptyMap()
        // Each key is replaced by the first entity with that naturalId, or null if none matches.
        // Under mapKeys, keys that map to the same result keep only the last entry. Values are
        // sorted by DeviceStatistic's own ordering.
        return DeviceStatisticRepository.getAllStatistic(naturalIds, from, to)
            .mapKeys { wifiEntities.firstOrNull { device -> device.naturalId == it.key } }
            .mapValues { it.value.sorted() }
    }

    fun getTariffPlan(): String {
        return tariffPlan.value
    }

    suspend fun updateTsuStatistic() {
        val list = mutableListOf<TsuDeviceStatistic>()
        // Keyed by control-center device id; a period may be null and is then skipped.
        val statisticsPeriods = getControlCenterManager().statManager.statisticsPeriods
        for (entry in statisticsPeriods.entries) {
            val period = entry.value
            val devices = getDevicesCC(entry.key)
            if (devices != null
                && period != null
                && devices.getModuleName() == DeviceModule.MODULE_TYPE_Z_WAVE.type
            ) {
                // The whole when result is multiplied. For example, dayStat 1.5 gives 1500.0,
                // while a zero, negative or unknown type gives 0.0.
                val value: Double = when (statisticType) {
                    0 -> if (period.dayStat > 0) period.dayStat else 0.0
                    1 -> if (period.weekStat > 0) period.weekStat else 0.0
                    2 -> if (period.monthStat > 0) period.monthStat else 0.0
                    3 -> if (period.periodStat > 0) period.periodStat else 0.0
                    else -> 0.0
                } * 1000

                list.add(
                    TsuDeviceStatistic(
                        devices.getId().toString(),
                        devices.getName(),
                        devices.getDeviceView().statisticResNoActive,
                        value
                    )
                )
            }
        }
        // Replaces the whole list. StateFlow ignores a list equal to the current one, so combine
        // only recomputes on a change.
        tsuStatisticsFlow.emit(list)
    }

    /**
     * Returns 0 to 3, as set by the latest detectStatisticType or the saved value.
     */
    fun getStatisticType() = statisticType

    /**
     * One combined result: tariff label, Wi-Fi statistics by entity (possibly a null key), and
     * Z-Wave entries.
     */
    data class StatisticsData(
        val tariff: String,
        val devicesStatistic: Map<WifiDeviceEntity?, List<DeviceStatistic>>,
        val tsuDevicesStatistic: List<TsuDeviceStatistic>
    )

    companion object {
        /**
         * Labels chosen from the tariff count in getStatistic.
         */
        const val ONE_RATE = "one rate"
        const val DOUBLE_RATE = "double rate"
        const val THREE_RATE = "three rate"
        const val CUSTOM_RATE = "custom rate"
    }
}
