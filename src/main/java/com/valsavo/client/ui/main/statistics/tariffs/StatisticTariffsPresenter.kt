/*
 * Presents an editable list of electricity tariffs and the tariff scheme type, saving every change
 * locally and then to the server. The tariffs state flow is filled from the interactor at
 * construction and refreshed by the promotion status flow, and the view observes it once attached.
 * An edit at a list position replaces a copied element and goes through updateTariffs, while
 * position -1 builds a new tariff in tariffToAdd, appended once both its period and price are set.
 * The list, pending-tariff and error subscriptions run in viewScope and start only in attachView.
 */
package com.valsavo.client.ui.main.statistics.tariffs

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.statistics.StatisticTariff
import com.valsavo.client.modules.statistics.StatisticTariffInteractor
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class StatisticTariffsPresenter
    : BasePresenter<StatisticTariffsView>() {

    private val houseManager by Di.inject<HouseManager>()
    // One buffered slot with DROP_OLDEST means emit never suspends, and a newer error replaces one
    // the view has not yet taken; with no subscriber the error is lost.
    private val errorMessages = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    companion object {
        private const val DEFAULT_HOURS = 12
        private const val DEFAULT_MINUTES = 0
    }

    private val interactor: StatisticTariffInteractor = StatisticTariffInteractor()
    private val tariffs = MutableStateFlow(emptyList<StatisticTariff>())
    // Marks "not set": an empty start and a negative price fail the check in subscribeTariffToAdd,
    // so nothing is appended.
    private val emptyTariff = StatisticTariff("", -1.0, null)
    private val tariffToAdd = MutableStateFlow(emptyTariff)

    init {
        // Both this load and the promotion flow write tariffs, and whichever emits last wins.
        scope.launch {
            val currentTariffs = interactor.getElectricityTariffs(true)
            tariffs.emit(currentTariffs)
        }
        interactor.getPromotionStatus().onEach { newTariffs ->
            tariffs.emit(newTariffs)
        }.launchIn(scope)
    }

    // Copies the tariffs, filling in the active house id where a tariff has none
    private suspend fun getCopyOfList(currentTariffs: List<StatisticTariff>): List<StatisticTariff> {
        val house = houseManager.firstActiveHouse()
        return currentTariffs.map { tariff ->
            tariff.copy(tariff.start, tariff.price, tariff.houseIdV5 ?: house.idV5)
        }
    }


    // Inverse of tariffTypeToIndex for 0 to 3; any other value, for example 5, gives
    // "electricity_single", which maps back to index 0.
    private fun tariffTypeName(type: Int): String {
        return when (type) {
            1 -> "electricity_double"
            2 -> "electricity_triple"
            3 -> "electricity_custom"
            else -> "electricity_single"
        }
    }

    private fun tariffTypeToIndex(type: String): Int {
        return when (type) {
            "electricity_double" -> 1
            "electricity_triple" -> 2
            "electricity_custom" -> 3
            else -> 0
        }
    }

    // Keeps any price entered so far, so a period and a price can arrive in either order.
    private suspend fun periodAdded(hours: Int, minutes: Int) {
        val house = houseManager.firstActiveHouse()
        tariffToAdd.value = StatisticTariff(
            interactor.createPeriod(hours = hours, minutes = minutes),
            tariffToAdd.value.price,
            house.idV5
        )
        // Resets the price input to position -1, so the next price entered goes to the pending
        // tariff.
        view?.onPriceChanged(0.0, -1)
    }

    private suspend fun priceAdded(price: Double) {
        val house = houseManager.firstActiveHouse()
        tariffToAdd.value = StatisticTariff(
            tariffToAdd.value.start,
            price,
            house.idV5
        )
    }

    private fun subscribeErrorMessage() {
        errorMessages.onEach {
            view?.showError(it)
        }.launchIn(viewScope)
    }

    private fun subscribeTariffList() {
        tariffs.onEach {
            view?.onTariffsChanged(it, interactor.canEdit())
        }.launchIn(viewScope)
    }

    // A tariff is appended once both its period and its price are set
    private fun subscribeTariffToAdd() {
        // Resetting to emptyTariff after appending stops the same pending tariff from being
        // appended again.
        tariffToAdd.onEach { tariff ->
            if (tariff.start.isNotEmpty() && tariff.price >= 0) {
                appendTariff(tariff)
                tariffToAdd.emit(emptyTariff)
            }
        }.launchIn(viewScope)
    }

    private fun subscribeAll() {
        subscribeTariffList()
        subscribeTariffToAdd()
        subscribeErrorMessage()
    }

    private fun appendTariff(tariff: StatisticTariff) {
        // Works on a copy so tariffs.value is not changed in place and the state flow sees a new
        // list.
        val newTariffs = tariffs.value.toMutableList()
        newTariffs.add(tariff)
        updateTariffs(newTariffs)
    }

    private fun updateTariffs(newTariffs: MutableList<StatisticTariff>) {
        // Saves locally, then publishes the list to the view, then sends a copy with house ids
        // filled to the server; a server failure is logged and shown as a no-connection message.
        scope.launch {
            interactor.setElectricityTariffs(newTariffs)
            tariffs.value = newTariffs
            val tariffsWithHouseIds = getCopyOfList(newTariffs)
            interactor.saveElectricityTariffsOnServer(tariffsWithHouseIds)
                .catch {
                    AndroidUtils.LogError(it)
                    errorMessages.emit(R.string.no_internet_connection)
                }.launchIn(scope)
        }
    }

    fun showDefaultPeriod() {
        // Position -1 tells the view that the chosen period is for a new tariff.
        view?.showPeriod(DEFAULT_HOURS, DEFAULT_MINUTES, -1)
    }

    override fun attachView(view: StatisticTariffsView) {
        super.attachView(view)
        subscribeAll()
    }

    fun showTariffType() {
        view?.showTariffType(tariffTypeToIndex(interactor.getTariffSchemeType()))
    }

    fun periodChanged(hours: Int, minutes: Int, position: Int) {
        scope.launch {
            if (position != -1) {
                val newPeriod = interactor.createPeriod(hours = hours, minutes = minutes)
                // An unchanged period returns before anything is saved; a position outside the
                // list throws.
                if (tariffs.value[position].start == newPeriod) return@launch
                val newTariffs = tariffs.value.toMutableList()
                // The edited tariff is a copy, so tariffs.value keeps its element and the new list
                // differs from it.
                newTariffs[position] = newTariffs[position].let { it.copy(newPeriod, it.price, it.houseIdV5) }
                updateTariffs(newTariffs)
            } else {
                // Position -1 means the period belongs to the tariff being added, not to an
                // existing one.
                periodAdded(hours, minutes)
            }
        }
    }

    fun showTariffPeriod(position: Int) {
        val (hours, minutes) = interactor.parseTariffPeriod(tariffs.value[position].start)
        view?.showPeriod(hours, minutes, position)
    }

    fun priceChanged(newPrice: Double, position: Int) {
        scope.launch {
            if (position != -1) {
                val newTariffs = tariffs.value.toMutableList()
                // An equal price skips the local and server save.
                if (newTariffs[position].price == newPrice) return@launch
                // The edited tariff is a copy, as in periodChanged.
                newTariffs[position] = newTariffs[position].let { it.copy(it.start, newPrice, it.houseIdV5) }
                updateTariffs(newTariffs)
            } else {
                priceAdded(newPrice)
            }
        }
    }

    fun showTariffPrice(position: Int) {
        view?.onPriceChanged(tariffs.value[position].price, position)
    }

    fun onTariffRemoved(position: Int) {
        val newTariffs = tariffs.value.toMutableList()
        // Removing shifts later tariffs down by one, so positions the view holds after this point
        // refer to the new list.
        newTariffs.removeAt(position)
        updateTariffs(newTariffs)
    }

    fun onTariffTypeChanged(type: Int) {
        interactor.setTariffSchemeType(tariffTypeName(type))
        // Changing the scheme type clears all tariffs, both locally and on the server.
        updateTariffs(mutableListOf())
    }
}
