/*
 * Builds energy statistics for the devices of the active house and prices them against the current
 * tariff list. WiFi device statistics come from DeviceStatisticRepository, while TSU statistics
 * come from the stat manager's per-device period map. The combined getStatistic joins the WiFi
 * statistics, the TSU relay and the tariff updates with combineLatest, fills in prices on each
 * emission, and returns a Triple of device map, TSU list and rate-plan label. On subscription it
 * registers a period listener and asks for statistics for all devices; each listener callback
 * rebuilds the TSU list, so the combined stream emits again. The period type (0 day, 1 week, 2
 * month, 3 custom) is inferred from each requested range and decides which stat field the TSU list
 * reads.
 */
package com.valsavo.client.interactors

import android.text.format.DateUtils
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.exceptions.StatisticEmpty
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.model.entity.DeviceStatistic
import com.valsavo.client.model.entity.StatisticTariff
import com.valsavo.client.model.entity.TsuDeviceStatistic
import com.valsavo.client.modules.statisticsManager.StatisticsManager
import com.valsavo.client.repositories.DeviceStatisticRepository
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.Flowables
import java.util.Date
import java.util.concurrent.TimeUnit

class DeviceStatisticInteractor {

    companion object {
        /**
         * Rate-plan labels, chosen in getStatistic by the number of tariffs received.
         */
        const val CUSTOM_RATE = "custom rate"
        const val THREE_RATE = "three rate"
        const val DOUBLE_RATE = "double rate"
        const val ONE_RATE = "one rate"
    }

    /**
     * Set to the tariff list of the latest combined emission.
     */
    private var tariffs: List<StatisticTariff>? = null

    /**
     * Volatile so that a type written from a stream callback is seen by updateTsuStatistic on
     * another thread; it starts from the persisted value.
     */
    @Volatile
    private var selectedStatisticPeriodType = DeviceStatisticRepository.getStatisticType()
    /**
     * BehaviorRelay replays the latest TSU list to each new subscriber; only updateTsuStatistic
     * feeds it.
     */
    private val tsuStatisticSubject: BehaviorRelay<List<TsuDeviceStatistic>> = BehaviorRelay.create()
    /**
     * Holds the latest rate label. getTariffPlan reads it with !!, so that call throws until a
     * combined emission has set it.
     */
    private val tariffPlanSubj: BehaviorRelay<String> = BehaviorRelay.create()

    private val statisticTariffInteractor = StatisticTariffInteractor()
    private val analyticsInteractor = AnalyticsInteractor()

    /**
     * Kept in a field so the same instance that is added on subscribe can be removed in doFinally.
     */
    private val statisticPeriodChangeListener = object : StatisticsManager.StatisticsUpdateForPeriodListener {
        override fun onStatisticsUpdateForPeriod() {
            updateTsuStatistic()
        }
    }

    /**
     * For a single device, each successful load also infers the period type from the range and
     * logs it to analytics together with the bounds.
     */
    fun getStatistic(deviceId: String, from: Int, to: Int): Single<List<DeviceStatistic>> {
        return getSingleDeviceStatistic(deviceId, from, to)
                .doOnSuccess {
                    updateSelectedStatisticPeriod(from, to)
                    analyticsInteractor.logPeriodStatChanged(selectedStatisticPeriodType, from, to)
                }
    }

    fun getStatistic(from: Int, to: Int): Flowable<Triple<Map<WifiDevicesEntity, List<DeviceStatistic>>, List<TsuDeviceStatistic>, String>> {
        val tsuStatistics: Flowable<List<TsuDeviceStatistic>> = tsuStatisticSubject.toFlowable(BackpressureStrategy.LATEST)
        return Flowables.combineLatest(
                getAllDeviceStatistic(getWifiDevices(), from, to).toFlowable(),
                tsuStatistics,
                statisticTariffInteractor.getTariffsWithUpdates()
        ).flatMap {
            tariffs = it.third
            // For example, 2 tariffs give DOUBLE_RATE, 5 give THREE_RATE, and an empty list gives
            // CUSTOM_RATE.
            tariffPlanSubj.accept(when {
                it.third.size == 1 -> ONE_RATE
                it.third.size == 2 -> DOUBLE_RATE
                it.third.size >= 3 -> THREE_RATE
                else -> CUSTOM_RATE
            })
            // The map results are discarded; what matters is that each DeviceStatistic is mutated
            // in place with its stat models and prices.
            it.first.map { map ->
                map.value.map { deviceStatistic ->
                    deviceStatistic.statModel = statisticTariffInteractor.generateDailyStatModels(
                            deviceStatistic.values, it.third
                    )
                    deviceStatistic.prices = statisticTariffInteractor
                            .getTimedCostForConsumptionList(deviceStatistic.values, it.third)
                    deviceStatistic.price = statisticTariffInteractor
                            .getCostForConsumptionList(it.third, deviceStatistic.values)
                }
            }
            // TSU entries are priced in place in the same way, from their single consumption
            // value.
            it.second.map { tsuEntity ->
                tsuEntity.price = statisticTariffInteractor
                        .getCostForSingleConsumption(it.third, tsuEntity.value)
                tsuEntity.prices = statisticTariffInteractor
                        .getTimedCostForSingleConsumption(it.third, tsuEntity.value)
            }
            // The !! holds because the label was accepted just above.
            Flowable.just(Triple(it.first, it.second, tariffPlanSubj.value!!))
        }
                .doOnSubscribe {
                    // The subscribe hooks run in the order written. Building the TSU list first
                    // gives the relay a value, which combineLatest needs before it can emit at
                    // all.
                    updateTsuStatistic()
                }
                .doOnSubscribe {
                    ValsavoManager.getInstance().statManager.addStatisticsUpdateForPeriodListener(statisticPeriodChangeListener)
                }
                .doOnSubscribe {
                    // Bounds arrive in epoch seconds and are sent in milliseconds; for example,
                    // from = 86400 becomes 86400000.
                    ValsavoManager.getInstance().statManager.sendStatRequestForAllDevicesPeriod(from * 1000L, to * 1000L)
                }
                .doOnNext {
                    // Every emission re-infers the period type, so a later updateTsuStatistic
                    // reads the matching stat field.
                    updateSelectedStatisticPeriod(from, to)
                }
                .doFinally {
                    // Runs on completion, error or cancellation, so the listener does not outlive
                    // the subscription.
                    ValsavoManager.getInstance().statManager.removeStatisticsUpdateForPeriodListener(statisticPeriodChangeListener)
                }
                .doOnError {
                    AndroidUtils.log(it)
                }
                .onErrorResumeNext(Flowable.create({ emitter ->
                    val tsuStatistic = if (tsuStatisticSubject.hasValue()) tsuStatisticSubject.value!! else arrayListOf()
                    if (tsuStatistic.isNotEmpty()) {
                        // Falls back to CUSTOM_RATE when no combined emission has set a label yet.
                        emitter.onNext(Triple(mutableMapOf(), tsuStatistic, tariffPlanSubj.value ?: CUSTOM_RATE))
                    } else {
                        emitter.onError(StatisticEmpty())
                    }
                }, BackpressureStrategy.LATEST))
    }

    fun isFirstOpen(): Boolean {
        return DeviceStatisticRepository.isFirstOpen()
    }

    fun getTariffPlan(): String {
        return tariffPlanSubj.value!!
    }

    private fun getSingleDeviceStatistic(deviceId: String, from: Int, to: Int): Single<List<DeviceStatistic>> {
        // The sort uses the natural ordering of DeviceStatistic.
        return DeviceStatisticRepository.getSingleStatistic(deviceId, from, to).map {
            it.sorted()
        }
    }

    private fun getAllDeviceStatistic(wifiEntities: List<WifiDevicesEntity>,
                                      from: Int,
                                      to: Int): Single<Map<WifiDevicesEntity, List<DeviceStatistic>>> {
        // IDs are deduplicated into a set, and each response key is mapped back to the first
        // entity with that ID. The !! throws if the repository returns an ID that is not in the
        // list.
        return DeviceStatisticRepository
                .getAllStatistic(wifiEntities.asSequence().map { it.id }.toSet(), from, to)
                .map { map ->
                    map.map { entry ->
                        wifiEntities.firstOrNull {
                            it.id == entry.key
                        }!! to entry.value
                    }.toMap().mapValues {
                        it.value.sorted()
                    }
                }
    }

    /**
     * Day numbers come from integer division of epoch time, in milliseconds for now and seconds
     * for the bounds. A range ending on another day is custom (3). If to is today: same day as
     * from gives 0, a difference of 6 gives 1, and 29 gives 2. For example, from on day N-6 and to
     * on day N (today) gives the week type, 1.
     */
    private fun updateSelectedStatisticPeriod(from: Int, to: Int) {
        // check is now
        val nowDate = Date().time / DateUtils.DAY_IN_MILLIS
        val toLong: Long = to / TimeUnit.DAYS.toSeconds(1)
        if (nowDate != toLong) {
            updateStatisticType(3)
            return
        }
        val fromLong : Long = from / TimeUnit.DAYS.toSeconds(1)
        if (toLong == fromLong) {
            updateStatisticType(0)
            return
        }
        // week
        if (toLong - fromLong == 6L) {
            updateStatisticType(1)
            return
        }
        // month
        if (toLong - fromLong == 29L) {
            updateStatisticType(2)
            return
        }
        updateStatisticType(3)
    }

    private fun getWifiDevices(): ArrayList<WifiDevicesEntity> {
        // Only devices whose type starts with one of the two prefixes are kept; with no active
        // house the list is empty.
        val newDevices = arrayListOf<WifiDevicesEntity>()
        HouseManager.getInstance().activeHouse?.run {
            if (hasWifiDevices()) {
                wifiDevices.forEach { wifiDevice ->
                    if (wifiDevice.type?.startsWith("wifi_rps_1") == true || wifiDevice.type?.startsWith("wifi_relay") == true) {
                        newDevices.add(wifiDevice)
                    }
                }
            }
        }
        return newDevices
    }

    /**
     * Synchronized because it is called both from the subscribe hook and from the stat manager's
     * listener. Devices that are not found, entries with a null value and the wifi_device module
     * are skipped. The stat field is picked by period type, and values of zero or below become
     * 0.0. The result is then multiplied by 1000; for example, a dayStat of 0.25 becomes 250.0.
     * The deviceView!! throws for a device without a view.
     */
    @Synchronized
    fun updateTsuStatistic() {
        val list: MutableList<TsuDeviceStatistic> = ArrayList()
        val manager = ValsavoManager.getInstance().statManager
        for ((key, value) in manager.statisticsPeriods) {
            val devices = getDevices(key) ?: continue
            if (value != null && "wifi_device" != devices.moduleName) {
                val k = 1000.0
                // 0 - day, 1 - week, 2 - month, 3 - custom period
                val consumption: Double = when (selectedStatisticPeriodType) {
                    0 -> {
                        if (value.dayStat > 0) value.dayStat else 0.0
                    }
                    1 -> {
                        if (value.weekStat > 0) value.weekStat else 0.0
                    }
                    2 -> {
                        if (value.monthStat > 0) value.monthStat else 0.0
                    }
                    3 -> {
                        if (value.periodStat > 0) value.periodStat else 0.0
                    }
                    else -> {
                        0.0
                    }
                }
                list.add(
                        TsuDeviceStatistic(
                                devices.deviceID,
                                devices.deviceName,
                                devices.deviceView!!.statisticResNoActive,
                                consumption * k
                        )
                )
            }
        }
        tsuStatisticSubject.accept(list)
    }

    private fun getDevices(key: String): RealDevice? {
        return ValsavoManager.getInstance().project.getDeviceFromID(key)
    }

    fun getStatisticType(): Int {
        return selectedStatisticPeriodType
    }

    /**
     * A custom period (3) is kept in memory only, so the persisted type stays the last preset
     * range.
     */
    private fun updateStatisticType(statisticType: Int) {
        // custom period is not persisted
        if (statisticType != 3) {
            DeviceStatisticRepository.saveStatisticType(statisticType)
        }
        selectedStatisticPeriodType = statisticType
    }
}
