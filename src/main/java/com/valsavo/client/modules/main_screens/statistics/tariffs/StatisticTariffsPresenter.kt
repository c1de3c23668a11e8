/*
 * Backs the tariff statistics screen: it holds the tariff list in a state flow, loads it once at
 * creation, then refreshes it from the interactor's update stream and pushes it to the view while
 * bound. Every edit, addition, removal or type change builds a new list, publishes it locally and
 * sends it through the interactor, and a failure is shown as a no-internet error. Adding takes two
 * dialogs at position -1: a period is picked, then a price. The half-built tariff stays in a
 * pending state flow until both are set.
 */
package com.valsavo.client.modules.main_screens.statistics.tariffs

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.modules.statistics.StatisticTariffInteractor
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StatisticTariffsPresenter : BasePresenter<StatisticTariffsView>() {

    /**
     * Marks that nothing is pending: the empty start and the negative price both fail the
     * completeness check in subscribeTariffToAdd.
     */
    private val defaultTariff = StatisticTariff("", -1.0, null)
    /**
     * With no replay and one slot that drops the oldest value, emit never suspends, and a message
     * emitted while nothing collects is lost.
     */
    private val errorMessages = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val tariffInteractor = StatisticTariffInteractor()
    private val tariffs = MutableStateFlow<List<StatisticTariff>>(emptyList())
    private val pendingTariff = MutableStateFlow(defaultTariff)

    init {
        // Both the one-off load and the update stream write to tariffs, so whichever arrives last
        // is what the view shows.
        presenterScope.launch {
            tariffs.emit(tariffInteractor.getTariffs(true))
        }
        tariffInteractor.getTariffsWithUpdates()
            .onEach {
                tariffs.emit(it)
            }
            .launchIn(presenterScope)
    }

    /**
     * Only tariffs with no house id get the active house's id; ids that are already set are kept.
     */
    private suspend fun withHouseIds(tariffs: List<StatisticTariff>): List<StatisticTariff> {
        val activeHouse = houseManager.requireActiveHouse()
        return tariffs.map { it.copy(houseIdV5 = it.houseIdV5 ?: activeHouse.houseIdV5) }
    }

    /**
     * Unknown types fall back to position 0, the same as single, and positionToElectricityType
     * maps positions 0 to 3 back the same way.
     */
    private fun electricityTypeToPosition(type: String) = when (type) {
        "electricity_custom" -> 3
        "electricity_single" -> 0
        "electricity_triple" -> 2
        "electricity_double" -> 1
        else -> 0
    }

    private fun positionToElectricityType(position: Int) = when (position) {
        0 -> "electricity_single"
        1 -> "electricity_double"
        2 -> "electricity_triple"
        3 -> "electricity_custom"
        else -> "electricity_single"
    }

    private fun subscribeErrorMessages() {
        errorMessages
            .onEach {
                view?.showError(it)
            }
            .launchIn(viewScope)
    }

    private fun subscribeTariffList() {
        tariffs
            .onEach {
                view?.showData(it, tariffInteractor.isCustomTimeRangeType())
            }
            .launchIn(viewScope)
    }

    // A pending tariff is added once both its start and its price are set, then reset
    private fun subscribeTariffToAdd() {
        pendingTariff
            .onEach {
                if (it.start.isNotEmpty() && it.price >= 0) {
                    addTariff(it)
                    // Resetting to the empty tariff makes its own emission fail the check, so each
                    // completed tariff is added once.
                    pendingTariff.emit(defaultTariff)
                }
            }
            .launchIn(viewScope)
    }

    private fun addTariff(addedTariff: StatisticTariff) {
        tariffs.value.toMutableList().apply {
            add(addedTariff)
            updateTariffs(this)
        }
    }

    private suspend fun addPeriod(newHours: Int, newMinutes: Int) {
        val activeHouse = houseManager.requireActiveHouse()
        val newStart = tariffInteractor.createStringFromTime(newHours, newMinutes)
        // Keeps whatever price is already pending, normally -1 after a reset, so the tariff waits
        // for addPrice. The price dialog is then opened at -1 to continue the add flow.
        val newTariff = StatisticTariff(newStart, pendingTariff.value.price, activeHouse.houseIdV5)
        pendingTariff.tryEmit(newTariff)
        view?.openPriceDialog(0.0, -1)
    }

    private suspend fun addPrice(newPrice: Double) {
        val activeHouse = houseManager.requireActiveHouse()
        // Keeps the pending start, so if no period was picked yet the empty start still blocks the
        // add.
        val newTariff = StatisticTariff(pendingTariff.value.start, newPrice, activeHouse.houseIdV5)
        pendingTariff.tryEmit(newTariff)
    }

    private fun updateTariffs(newTariffs: MutableList<StatisticTariff>) {
        // The list is published locally before the remote update, so the view changes at once. If
        // that update fails, the error is logged and reported as no internet, but the local list
        // is not rolled back.
        presenterScope.launch {
            tariffInteractor.transformTariffs(newTariffs)
            tariffs.tryEmit(newTariffs)
            tariffInteractor.updateTariffs(withHouseIds(newTariffs))
                .catch {
                    AndroidUtils.log(it)
                    errorMessages.emit(R.string.no_internet)
                }
                .launchIn(presenterScope)
        }
    }

    private fun subscribeView() {
        subscribeTariffList()
        subscribeTariffToAdd()
        subscribeErrorMessages()
    }

    fun addClicked() {
        // Position -1 marks a new tariff, which routes periodChanged to addPeriod and then
        // priceChanged to addPrice.
        view?.openPeriodPicker(DEFAULT_HOURS, DEFAULT_MINUTES, -1)
    }

    fun openTimeRangesDialogClicked() {
        view?.showTimeRangesDialog(electricityTypeToPosition(tariffInteractor.getTimeRangesType()))
    }

    fun periodChanged(newHours: Int, newMinutes: Int, position: Int) {
        presenterScope.launch {
            when (position) {
                -1 -> {
                    addPeriod(newHours, newMinutes)
                }

                else -> {
                    val newStart = tariffInteractor.createStringFromTime(newHours, newMinutes)
                    // Skips the update when the start is unchanged, and the position must be a
                    // valid index into the current list.
                    if (tariffs.value[position].start != newStart) {
                        tariffs.value.toMutableList().also {
                            it[position] = it[position].copy(start = newStart)
                            updateTariffs(it)
                        }
                    }
                }
            }
        }
    }

    fun periodClicked(position: Int) {
        val (hours, minutes) = tariffInteractor.getTimeFromString(tariffs.value[position].start)
        view?.openPeriodPicker(hours, minutes, position)
    }

    fun priceChanged(newPrice: Double, position: Int) {
        presenterScope.launch {
            when (position) {
                -1 -> {
                    addPrice(newPrice)
                }

                else -> {
                    // An equal price leads to no update and no remote call.
                    if (tariffs.value[position].price != newPrice) {
                        tariffs.value.toMutableList().also {
                            it[position] = it[position].copy(price = newPrice)
                            updateTariffs(it)
                        }
                    }
                }
            }
        }
    }

    fun priceClicked(position: Int) {
        view?.openPriceDialog(tariffs.value[position].price, position)
    }

    fun removeClicked(position: Int) {
        tariffs.value.toMutableList().also {
            it.removeAt(position)
            updateTariffs(it)
        }
    }

    fun timeRangesTypeChanged(position: Int) {
        tariffInteractor.setTimeRangesType(positionToElectricityType(position))
        // Switching the type replaces the list with an empty one, both locally and through the
        // interactor.
        updateTariffs(mutableListOf())
    }

    override fun bind(view: StatisticTariffsView) {
        super.bind(view)
        subscribeView()
    }

    companion object {
        private const val DEFAULT_HOURS = 12
        private const val DEFAULT_MINUTES = 0
    }
}
