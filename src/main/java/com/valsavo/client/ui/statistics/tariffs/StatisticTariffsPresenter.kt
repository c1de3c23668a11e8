/*
 * Holds the tariff list the screen edits and saves every change through StatisticTariffInteractor.
 * The list is loaded once at construction into a behavior relay, and each bind subscribes the view
 * to that relay, to a relay holding a pending new tariff, and to an error relay. Edits, removals
 * and time-range changes all funnel through updateTariffs, which pushes the new list to the UI
 * first and then saves it. Adding a tariff is a two-step dialog flow tagged with position -1: a
 * period is picked first, then a price, and the tariff is appended only once both are filled in.
 */
package com.valsavo.client.ui.statistics.tariffs

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.interactors.StatisticTariffInteractor
import com.valsavo.client.model.entity.StatisticTariff
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class StatisticTariffsPresenter : BasePresenter<StatisticTariffsView>() {
    private val statisticTariffInteractor = StatisticTariffInteractor()
    private val updateCompositeDisposable = CompositeDisposable()
    private val tariffListSubject: BehaviorRelay<List<StatisticTariff>> = BehaviorRelay.create()
    private val errorMessageSubject: PublishRelay<Int> = PublishRelay.create()
    /**
     * An empty start and a negative price mark "no tariff being added"; subscribeTariffToAdd
     * ignores this value.
     */
    private val emptyTariffToAdd = StatisticTariff("", -1.0)
    private val tariffToAddSubject: BehaviorRelay<StatisticTariff> = BehaviorRelay.createDefault(emptyTariffToAdd)

    /**
     * Loading starts here, before any view is bound, so the latest list is already waiting in the
     * relay when the view subscribes.
     */
    init {
        subscribeData()
    }

    private fun subscribeData() {
        subscribeTariffListData()
    }

    override fun bind(view: StatisticTariffsView) {
        super.bind(view)
        subscribeView()
    }

    private fun subscribeView() {
        subscribeTariffList()
        subscribeTariffToAdd()
        subscribeErrorMessage()
    }

    fun addClicked() {
        // Position -1 tells periodChanged that this pick belongs to a new tariff; the picker opens
        // at 12:00.
        view?.openPeriodPicker(DEFAULT_HOURS, DEFAULT_MINUTES, -1)
    }

    fun removeClicked(position: Int) {
        // toMutableList makes a new list, so removing from it does not change the list the relay
        // still holds.
        val mutList = tariffListSubject.value.toMutableList()
        mutList.removeAt(position)
        updateTariffs(mutList)
    }

    fun priceClicked(position: Int) {
        view?.openPriceDialog(tariffListSubject.value[position].price, position)
    }

    fun periodClicked(position: Int) {
        val time = statisticTariffInteractor.getTimeFromString(tariffListSubject.value[position].start)
        view?.openPeriodPicker(time.first, time.second, position)
    }

    fun openTimeRangesDialogClicked() {
        view?.showTimeRangesDialog(getPositionFromTimeRangeType(statisticTariffInteractor
                .getTimeRangesType()))
    }

    fun priceChanged(newPrice: Double, position: Int) {
        // -1 means the price dialog was opened by periodAdded while a tariff is being added.
        if (position == -1) {
            priceAdded(newPrice)
            return
        }
        val mutList = tariffListSubject.value.toMutableList()
        // An unchanged price returns early, so no save request is sent.
        if (mutList[position].price == newPrice) {
            return
        }
        // The new list shares its elements with the relay's current list, so this also changes the
        // object the relay is holding.
        mutList[position].price = newPrice
        updateTariffs(mutList)
    }

    fun periodChanged(hours: Int, minutes: Int, position: Int) {
        if (position == -1) {
            periodAdded(hours, minutes)
            return
        }
        val title = statisticTariffInteractor.createStringFromTime(hours, minutes)
        // Example: picking the same time as the current start returns here and triggers no save.
        if (tariffListSubject.value[position].start == title) return
        val mutList = tariffListSubject.value.toMutableList()
        mutList[position].start = title
        updateTariffs(mutList)
    }

    fun timeRangesTypeChanged(position: Int) {
        statisticTariffInteractor.setTimeRangesType(getTimeRangeTypeFromPosition(position))
        // Switching the range type empties the list on screen and saves that empty list.
        updateTariffs(mutableListOf())
    }

    /**
     * Unknown types fall back to index 0, matching getTimeRangeTypeFromPosition.
     */
    private fun getPositionFromTimeRangeType(type: String): Int {
        return when (type) {
            "electricity_single" -> 0
            "electricity_double" -> 1
            "electricity_triple" -> 2
            "electricity_custom" -> 3
            else -> 0
        }
    }

    private fun periodAdded(hours: Int, minutes: Int) {
        val title = statisticTariffInteractor.createStringFromTime(hours, minutes)
        // Keeps the draft's price, which is -1 on a fresh add, so the draft stays incomplete until
        // priceAdded runs.
        val newTariff = StatisticTariff(title, tariffToAddSubject.value.price)
        tariffToAddSubject.accept(newTariff)
        // Opens with 0.0 and position -1, so the chosen price goes to priceAdded.
        view?.openPriceDialog(0.0, -1)
    }

    private fun priceAdded(newPrice: Double) {
        // Together with a non-empty start, this completes the draft and triggers
        // subscribeTariffToAdd.
        tariffToAddSubject.accept(StatisticTariff(tariffToAddSubject.value.start, newPrice))
    }

    private fun tariffAdded(addedTariff: StatisticTariff) {
        // Without a loaded list, saving would replace the stored tariffs with this one alone.
        val currentTariffs: List<StatisticTariff>? = tariffListSubject.value
        if (currentTariffs == null) {
            errorMessageSubject.accept(R.string.no_internet_connection)
            return
        }
        val mutList = currentTariffs.toMutableList()
        mutList.add(addedTariff)
        updateTariffs(mutList)
    }

    private fun updateTariffs(newTariffs: List<StatisticTariff>) {
        // Runs before the list is shown or saved, so both the UI and the save receive the list
        // after the interactor has processed it.
        statisticTariffInteractor.transformTariffs(newTariffs)
        tariffListSubject.accept(newTariffs)
        // Disposes the previous save's subscription, so only the latest list's save can report an
        // error.
        updateCompositeDisposable.clear()
        // The interactor receives a new list made from each tariff's copy(), not the list the
        // relay now holds.
        statisticTariffInteractor.updateTariffs(getCopyOfList(newTariffs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({},
                        { throwable ->
                            AndroidUtils.log(throwable)
                            errorMessageSubject.accept(R.string.no_internet_connection)
                        })
                .addTo(updateCompositeDisposable)
    }

    private fun subscribeTariffToAdd() {
        tariffToAddSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Example: the draft ("07:00", -1.0) is skipped, but ("07:00", 4.5) is
                    // appended; it is then reset to the empty marker so the same tariff cannot be
                    // added twice.
                    if (it.start.isNotEmpty() && it.price >= 0) {
                        tariffAdded(it)
                        tariffToAddSubject.accept(emptyTariffToAdd)
                    }
                }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeTariffList() {
        tariffListSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Reads the range type at each emission, so the adapter's custom flag matches
                    // the current setting.
                    view?.showData(it, statisticTariffInteractor.isCustomTimeRangeType())
                }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeErrorMessage() {
        errorMessageSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message: Int -> view?.showError(message) }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeTariffListData() {
        // Errors during the initial load leave the relay empty and show the connection message;
        // while it stays empty, tariffAdded refuses to add.
        statisticTariffInteractor.getTariffs()
                .subscribeOn(Schedulers.newThread())
                .subscribe({ tariffs ->
                    tariffListSubject.accept(tariffs)
                }, { throwable ->
                    AndroidUtils.log(throwable)
                    errorMessageSubject.accept(R.string.no_internet_connection)
                })
                .addTo(dataCompositeDisposable)
    }

    /**
     * Builds a new list from each tariff's copy() instead of reusing the list it was given.
     */
    private fun getCopyOfList(tariffs: List<StatisticTariff>): List<StatisticTariff> {
        val newTariffs = mutableListOf<StatisticTariff>()
        for (tariff in tariffs) {
            newTariffs.add(tariff.copy())
        }
        return newTariffs
    }

    /**
     * Mirrors getPositionFromTimeRangeType, and any out-of-range position means the single type.
     */
    private fun getTimeRangeTypeFromPosition(position: Int): String {
        return when (position) {
            0 -> "electricity_single"
            1 -> "electricity_double"
            2 -> "electricity_triple"
            3 -> "electricity_custom"
            else -> "electricity_single"
        }
    }

    companion object {
        private const val DEFAULT_HOURS = 12
        private const val DEFAULT_MINUTES = 0
    }
}
