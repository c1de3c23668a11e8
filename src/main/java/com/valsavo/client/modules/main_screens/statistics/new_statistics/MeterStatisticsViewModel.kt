/*
 * Builds the meter statistics screen state: a selectable meter list, per-kind consumption totals,
 * statistic values and the period text, all exposed as state flows. The chosen meter type drives
 * everything. Switching it fetches tariffs from the server, sets a new MeterTypeState, re-selects
 * every meter of that type and restarts the live tariff subscription. One combine rebuilds the
 * meter list whenever the type or selection changes. A second combine reloads statistics whenever
 * the period or selection changes. Ownership of the active house is loaded once at start and
 * exposed only after it is known.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.iot.meter.MeterType
import com.valsavo.client.base.devices.rf.r868.WaterMeterSensor
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.modules.house.tariffs.TariffCurrencyHelper
import com.valsavo.client.modules.iot.statistic.local.MeterStatisticInteractor
import com.valsavo.client.modules.iot.statistic.local.WaterMetersInteractor
import com.valsavo.client.modules.iot.statistic.period.DatePeriod
import com.valsavo.client.modules.iot.statistic.period.DatePeriodInteractor
import com.valsavo.client.modules.iot.statistic.period.DatePeriodType
import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsViewModel.MeterTypeState.Electricity
import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsViewModel.MeterTypeState.Heat
import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsViewModel.MeterTypeState.Water
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UIListStatisticItem
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiConsumption
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiMeterStatistic
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiPipe
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiSelectableMeter
import com.valsavo.client.modules.statistics.StatisticHeatTariffRepository
import com.valsavo.client.modules.statistics.StatisticWaterTariffRepository
import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class MeterStatisticsViewModel : ViewModel() {
    companion object {
        /**
         * Water devices with no pipe are grouped under this pipe number.
         */
        private const val DEFAULT_PIPE = 1
    }

    internal val waterMetersInteractor: WaterMetersInteractor by Di.inject()
    private val meterStatisticInteractor: MeterStatisticInteractor by Di.inject()
    private val datePeriodInteractor: DatePeriodInteractor by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    /**
     * The initial period is the current week, which matches the initial WEEK period type below.
     */
    private val period = MutableStateFlow(DatePeriod.CURRENT_WEEK)
    /**
     * Both combines read this list, and initMeterType fills it with every meter of the current
     * type.
     */
    private val selectedMeterIds = MutableStateFlow<List<String>>(emptyList())

    /**
     * Stays null until the active house has been checked, so isOwner emits nothing before then.
     */
    private val ownerState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val ownerFlow: Flow<Boolean> = ownerState.filterNotNull()

    val isOwner: Flow<Boolean> get() = ownerFlow

    val meters = MutableStateFlow<List<UIListStatisticItem>>(emptyList())
    /**
     * The screen starts on Water with "0" prices, and the tariff subscription replaces these
     * later.
     */
    val meterType = MutableStateFlow<MeterTypeState>(Water(currencySymbol, "0", "0"))
    val consumption: MutableStateFlow<List<UiConsumption>> = MutableStateFlow(emptyList())
    val values = MutableStateFlow<List<UiMeterStatistic>>(emptyList())

    val periodType = MutableStateFlow(DatePeriodType.WEEK)
    val periodText = MutableStateFlow("")

    /**
     * Holds the live tariff subscription for the current type, so a type switch can cancel it
     * before a new one starts.
     */
    private var tariffJob: Job? = null

    init {
        viewModelScope.launch { ownerState.value = houseManager.requireActiveHouse().isOwner() }

        // This runs asynchronously, so the combines below may first see an empty selection.
        initMeterType()

        // flatMapLatest drops the previous type's meter queries when meterType changes. meterType
        // is also combined so the branch matches the lists that were loaded.
        combine(
            meterType.flatMapLatest { waterMetersInteractor.getMeters(it.toMeterType()) },
            meterType.flatMapLatest { waterMetersInteractor.getLocalMeters(it.toMeterType()) },
            selectedMeterIds,
            meterType
        ) { devices, sensors, selectedIds, state ->
            when (state) {
                is Water -> {
                    // The water list is laid out as a pipe header followed by that pipe's devices,
                    // with local sensors appended at the end under no header.
                    val items = mutableListOf<UIListStatisticItem>()
                    // Sorting puts null pipes first. Example: pipes [2, null, 1] sort to null, 1,
                    // 2, and groupBy then merges null and 1 into group 1, followed by group 2.
                    devices.sortedBy { it.pipe }
                        .groupBy { it.pipe ?: DEFAULT_PIPE }
                        .forEach { (pipe, items_) ->
                            items += UiPipe(pipe.toString())
                            items += items_.map { it.toUiSelectableMeter(selectedIds.contains(it.id)) }
                        }

                    items += sensors.map { it.toSelectableWaterMeter(selectedIds) }

                    items.toList()
                }

                is Heat, is Electricity -> devices.map { it.toUiSelectableMeter(selectedIds.contains(it.id)) }
            }
        }.flowOn(dispatcherIO).onEach { meters.value = it }.launchIn(viewModelScope)

        // The period text is refreshed on every change, even when no meter is selected.
        combine(period, selectedMeterIds) { period, ids ->
            periodText.value = datePeriodInteractor.getPeriodText(period)
            // With no selected meters, values and totals are cleared and no statistic is
            // requested.
            if (ids.isEmpty()) {
                values.value = emptyList()
                consumption.value = emptyList()
                return@combine
            }

            // Statistics are fetched one id after another and concatenated in selection order.
            values.value =
                ids.map { id -> meterStatisticInteractor.getStatistic(id, period.from, period.to) }.flatten()

            // Totals are grouped per kind and sorted by kind name. groupBy never yields an empty
            // group, so indexing [0] below always has an element.
            consumption.value = values.value.groupBy {
                it.kind
            }
                .map { entry ->
                    // Electricity takes the first statistic's consumption, other kinds are summed
                    val value = when (entry.key) {
                        "electro" -> entry.value[0].consumption
                        else -> entry.value.sumOf {
                            // Summing happens in Double before converting back to Float. Example:
                            // 1.5 and 2.25 give 3.75.
                            it.consumption.toDouble()
                        }.toFloat()
                    }
                    UiConsumption(
                        entry.key,
                        value,
                        null
                    )
                }
                .sortedBy { it.kind }
        }.flowOn(dispatcherIO).launchIn(viewModelScope)
    }

    private fun WaterMeterSensor.toSelectableWaterMeter(selectedIds: List<String>): UiSelectableMeter {
        // An icon string that is not recognised falls back to the unknown-device icon.
        val deviceIcon = DeviceView.fromString(icon)?.resNoActive ?: UNKNOWN_DEVICE.resNoActive
        // The sensor id must be non-null here. Volume is divided by 1000, so 12345 is shown as
        // 12.345. Only a MeterWaterLocal with kind "hot" is HOT, and every other case is COLD.
        return UiSelectableMeter(
            deviceIcon,
            id!!,
            sn,
            (volume / 1000.0).toString(),
            when (DeviceType.fromString(type)) {
                DeviceType.MeterWaterLocal -> when (kindMeter) {
                    "hot" -> UiSelectableMeter.Type.HOT
                    "cold" -> UiSelectableMeter.Type.COLD
                    else -> UiSelectableMeter.Type.COLD
                }

                else -> UiSelectableMeter.Type.COLD
            },
            selectedIds.contains(id)
        )
    }

    /**
     * Reads only the first emission for the current type and selects all of its ids, so callers
     * must set meterType before calling this.
     */
    private fun initMeterType() = viewModelScope.launch(dispatcherIO) {
        val devices = waterMetersInteractor.getMeters(meterType.value.toMeterType()).first()
        when (meterType.value) {
            is Water -> {
                val sensors =
                    waterMetersInteractor.getLocalMeters(meterType.value.toMeterType()).first()

                // Ids that are null are dropped, so those meters cannot be selected.
                selectedMeterIds.value =
                    devices.mapNotNull { it.id } + sensors.mapNotNull { it.id }
            }

            is Heat, is Electricity -> {
                selectedMeterIds.value = devices.mapNotNull { it.id }
            }
        }
        // The tariff subscription starts only after the selection has been set.
        subscribeChangeTariffPrice()
    }

    /**
     * Electricity has no live tariff stream, so only cancelling the previous job applies to it.
     */
    private fun subscribeChangeTariffPrice() = viewModelScope.launch {
        tariffJob?.cancel()
        when (meterType.value) {
            is Electricity -> return@launch
            is Heat -> {
                // Each emission replaces meterType. StateFlow ignores an equal data class value,
                // so an unchanged price does not restart the meter queries.
                tariffJob =
                    StatisticHeatTariffRepository.heatTariffByHouseIdAsFlow().onEach {
                        meterType.value = Heat(currencySymbol, it?.price.toString())
                    }.launchIn(viewModelScope)
            }

            is Water -> {
                tariffJob =
                    StatisticWaterTariffRepository.waterTariffByHouseIdAsFlow().onEach {
                        meterType.value =
                            Water(
                                currencySymbol,
                                it?.coldPrice.toString(),
                                it?.hotPrice.toString()
                            )
                    }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * A null result from the interactor leaves the period unchanged. periodType decides how far
     * the step moves.
     */
    fun previous() {
        val newPeriod = datePeriodInteractor.previousPeriod(period.value, periodType.value) ?: return
        this@MeterStatisticsViewModel.period.value = newPeriod
    }

    fun forward() {
        val newPeriod = datePeriodInteractor.forwardPeriod(period.value, periodType.value) ?: return
        this@MeterStatisticsViewModel.period.value = newPeriod
    }

    /**
     * Assigning a new list makes both combines recompute the meter list and the statistics.
     */
    fun selectMeter(meter: UiSelectableMeter) {
        selectedMeterIds.value += meter.idv5
    }

    fun unselectMeter(meter: UiSelectableMeter) {
        selectedMeterIds.value -= meter.idv5
    }

    /**
     * Cancelling the old tariff job inside the callback stops a water or heat emission from
     * overwriting the new Electricity state.
     */
    fun setElectricityType() = viewModelScope.launch {
        StatisticElectricityTariffRepository.getElectricityTariffsFromServer { electricityStatistic ->
            tariffJob?.cancel()
            meterType.value =
                Electricity(electricityStatistic.type)
            // initMeterType runs only after the server callback has set the new type.
            initMeterType()
        }
    }

    fun setHeatType() = viewModelScope.launch {
        StatisticHeatTariffRepository.getHeatTariffsFromServer { heatStatistic ->
            tariffJob?.cancel()
            meterType.value =
                Heat(currencySymbol, heatStatistic.price.toString())
            initMeterType()
        }
    }

    /**
     * Only the four current-period presets map to fixed types, and any other period is OWN.
     * previous and forward read this type to decide the step size.
     */
    fun setPeriod(newPeriod: DatePeriod) {
        periodType.value = if (newPeriod == DatePeriod.CURRENT_WEEK) {
            DatePeriodType.WEEK
        } else if (newPeriod == DatePeriod.CURRENT_MONTH) {
            DatePeriodType.MONTH
        } else if (newPeriod == DatePeriod.CURRENT_QUARTER) {
            DatePeriodType.QUARTER
        } else if (newPeriod == DatePeriod.CURRENT_YEAR) {
            DatePeriodType.YEAR
        } else {
            DatePeriodType.OWN
        }

        period.value = newPeriod
    }

    fun setWaterType() = viewModelScope.launch {
        StatisticWaterTariffRepository.getWaterTariffsFromServer { waterStatistic ->
            tariffJob?.cancel()
            meterType.value = Water(
                currencySymbol,
                waterStatistic.cold_price.toString(),
                waterStatistic.hot_price.toString()
            )
            initMeterType()
        }
    }

    /**
     * Maps the screen state to the MeterType that the interactor queries use.
     */
    private fun MeterTypeState.toMeterType(): MeterType = when (this) {
        is Electricity -> MeterType.ELECTRO
        is Water -> MeterType.WATER
        is Heat -> MeterType.HEAT
    }

    /**
     * Recomputed from the application context on every read, including during construction for the
     * initial Water state.
     */
    internal val currencySymbol: String
        get() {
            val helper = TariffCurrencyHelper
            val context = ValsavoApplication.context
            return helper.getTariffCurrencySymbolByCode(context, helper.getTariffCurrencyCode(context))
        }

    /**
     * Prices are kept as display strings, and Electricity carries only the tariff type taken from
     * the server response.
     */
    sealed class MeterTypeState {
        data class Electricity(val tariffType: String) : MeterTypeState()
        data class Water(val moneyCurrency: String, val coldPrice: String, val hotPrice: String) :
            MeterTypeState()

        data class Heat(val moneyCurrency: String, val price: String) : MeterTypeState()
    }
}
