/*
 * Turns the chosen meter type, the selected meter ids and a date period into UI state: selectable
 * meter rows, per-reading statistics and per-key consumption totals. Three flows launched in init
 * do the work, each on Dispatchers.Default and tied to viewModelScope. The first resets the
 * selection whenever the meter list for the current type emits. The second builds list rows from
 * meters and selection. The third reloads statistics when the period or selection changes. The
 * public functions only write to the state flows and never compute results themselves.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.iot.meter.MeterType
import com.valsavo.client.modules.iot.statistic.local.MeterStatisticInteractor
import com.valsavo.client.modules.iot.statistic.local.WaterMetersInteractor
import com.valsavo.client.modules.iot.statistic.period.DatePeriod
import com.valsavo.client.modules.iot.statistic.period.DatePeriodInteractor
import com.valsavo.client.modules.iot.statistic.period.DatePeriodType
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiConsumption
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiMeterStatistic
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiPipe
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiSelectableMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class MeterStatisticsViewModel : ViewModel() {

    private val waterMetersInteractor: WaterMetersInteractor by Di.inject()
    private val statisticInteractor: MeterStatisticInteractor by Di.inject()
    private val periodInteractor: DatePeriodInteractor by Di.inject()

    /**
     * Starts as a week, matching the WEEK default of periodType, so nextPeriod and previousPeriod
     * step in week units until selectPeriod changes both.
     */
    private val datePeriod: MutableStateFlow<DatePeriod> =
        MutableStateFlow(DatePeriod.week())
    private val selectedIds: MutableStateFlow<List<String>> =
        MutableStateFlow(emptyList())

    val items = MutableStateFlow<List<UIListItem>>(emptyList())
    val meterType = MutableStateFlow(MeterType.WATER)
    val statistics = MutableStateFlow<List<UiMeterStatistic>>(emptyList())
    val periodType = MutableStateFlow(DatePeriodType.WEEK)
    val periodLabel = MutableStateFlow("")
    val consumptions = MutableStateFlow<List<UiConsumption>>(emptyList())

    init {
        // Each emission of the device list for the current type replaces selectedIds with the ids
        // of every listed meter, for every type. This discards selections made through selectMeter
        // or deselectMeter. Statistics and consumptions are cleared here and are only refilled by
        // the third flow.
        meterType.combine(
            meterType.flatMapLatest {
                waterMetersInteractor.devicesFor(it)
            }
        ) { meterType, meters ->
            statistics.value = listOf()
            when (meterType) {
                MeterType.WATER -> selectedIds.value = meters.map { it.id }
                MeterType.HEAT, MeterType.ELECTRO -> selectedIds.value = meters.map { it.id }
            }
            consumptions.value = listOf()
        }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        // Rebuilds the rows whenever the meter list, the selection or the type changes, marking a
        // row as selected when its id is in selectedIds.
        combine(
            meterType.flatMapLatest {
                waterMetersInteractor.devicesFor(it)
            },
            selectedIds,
            meterType
        ) { meters, selectedIds, type ->
            when (type) {
                MeterType.WATER -> {
                    // Water meters are listed under a header for each pipe
                    val pipeItems = mutableListOf<UIListItem>()
                    // groupBy keeps keys in first-seen order, so sorting first puts the pipe
                    // groups in ascending order. For example, pipes 2, 1, 2 give the header 1 with
                    // one meter, then the header 2 with two meters.
                    meters.sortedBy { it.parameters.pipeNumber }.groupBy { it.parameters.pipeNumber }
                        .forEach { (pipe, pipeMeters) ->
                            pipeItems.add(UiPipe(pipe.toString()))
                            pipeItems.addAll(pipeMeters.map {
                                val isSelected = selectedIds.contains(it.id)
                                it.toUiMeter(isSelected)
                            })
                        }
                    pipeItems.toList()
                }
                MeterType.HEAT, MeterType.ELECTRO -> {
                    meters.map {
                        val isSelected = selectedIds.contains(it.id)
                        it.toUiMeter(isSelected)
                    }
                }
            }
        }.flowOn(Dispatchers.Default).onEach {
            items.value = it
        }.launchIn(viewModelScope)

        // The label is refreshed on every change. An empty selection clears both outputs without
        // querying any statistics.
        datePeriod.combine(selectedIds) { datePeriod, selectedIds ->
            periodLabel.value = periodInteractor.title(datePeriod)
            if (selectedIds.isEmpty()) {
                statistics.value = emptyList()
                consumptions.value = emptyList()
                return@combine
            }
            // Makes one statisticsFor query per selected id over the same start and end, then
            // joins the results in selection order.
            val stats = selectedIds.map {
                statisticInteractor.statisticsFor(
                    meterSerial = it,
                    startDate = datePeriod.start,
                    endDate = datePeriod.end
                )
            }.flatten()
            statistics.value = stats

            // Results are grouped by meterKey. For "electro" only the first entry's amount is
            // taken. Other keys are summed as Double and converted back, so 1.5 and 2.5 give 4.0.
            // Results are sorted by title.
            consumptions.value = stats.groupBy { it.meterKey }.map {
                UiConsumption(
                    title = it.key,
                    amount = if (it.key == "electro") it.value[0].amount
                    else it.value.sumOf { it.amount.toDouble() }.toFloat(),
                    total = null
                )
            }.sortedBy { it.title }
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)
    }

    /**
     * A null result from the interactor leaves the current period unchanged.
     */
    fun nextPeriod() {
        datePeriod.value = periodInteractor
            .nextPeriod(datePeriod.value, periodType.value) ?: return
    }

    fun previousPeriod() {
        datePeriod.value = periodInteractor
            .previousPeriod(datePeriod.value, periodType.value) ?: return
    }

    fun selectMeter(meter: UiSelectableMeter) {
        // Appends to the list, so selecting the same id twice stores it twice. List minus an
        // element removes only its first occurrence.
        selectedIds.value += meter.id
    }

    fun selectMeterType(type: MeterType) {
        meterType.value = type
    }

    fun selectPeriod(period: DatePeriod) {
        // Compares by equality with freshly built presets. Any other period counts as OWN.
        // periodType is set before datePeriod so that later steps use the matching type.
        periodType.value = when (period) {
            DatePeriod.week() -> DatePeriodType.WEEK
            DatePeriod.month() -> DatePeriodType.MONTH
            DatePeriod.quarter() -> DatePeriodType.QUARTER
            DatePeriod.year() -> DatePeriodType.YEAR
            else -> DatePeriodType.OWN
        }
        datePeriod.value = period
    }

    fun deselectMeter(meter: UiSelectableMeter) {
        selectedIds.value -= meter.id
    }
}
