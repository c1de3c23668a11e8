/*
 * Holds a device's weekday and weekend switch times and writes user edits both to the locally
 * stored device and to the device itself. Times are read from the active house into timesSubject,
 * filtered and pushed to the bound view. Edits from the time picker or the add and remove buttons
 * build a new combined list and pass it to updateTimes. updateTimes saves the new list locally at
 * once, which re-emits it to the view, and restores the previous list if the remote request fails.
 * Errors travel through errorMessageSubject and are shown only while a view is subscribed.
 */
package com.valsavo.client.ui.teplolux.schedule

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.exceptions.TeploluxDeviceOfflineError
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.House
import com.valsavo.client.interactors.teplolux.TeploluxDeviceControlInteractor
import com.valsavo.client.interactors.teplolux.TeploluxScheduleInteractor
import com.valsavo.client.model.entity.teplolux.TeploluxTime
import com.valsavo.client.model.pojo.SetTimeRangeRequest
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class TeploluxSchedulePresenter(
    private val deviceId: String
) : BasePresenter<TeploluxScheduleView>() {

    /**
     * Holds only the pending setTimeRange request; it is cleared at each update, so a newer edit
     * disposes the older request and its callbacks never run.
     */
    private val updateCompositeDisposable = CompositeDisposable()

    private val timesSubject: BehaviorRelay<Pair<List<TeploluxTime>, List<TeploluxTime>>> =
        BehaviorRelay.createDefault(Pair(listOf(), listOf()))
    /**
     * A PublishRelay does not replay, so errors emitted while no view is subscribed are lost.
     */
    private val errorMessageSubject = PublishRelay.create<Int>()
    private val house: House = HouseManager.getInstance().activeHouse
    private val teploluxControlInteractor = TeploluxDeviceControlInteractor()
    private val teploluxScheduleInteractor = TeploluxScheduleInteractor()

    fun getDeviceId() = deviceId

    fun timeClicked(time: TeploluxTime) {
        view?.showTimePickerDialog(time)
    }

    fun timeChanged(hour: Int, minute: Int, time: TeploluxTime) {
        // Each entry is copied and only the one equal to the clicked entry gets the new hour and
        // minute; the untouched current list is passed as oldTimes for rollback.
        val timesList = getListFromTimes().map {
            val thisTime = TeploluxTime(it.value, it.rangeType, it.isStart)
            if (it == time) {
                thisTime.setTime(hour, minute)
            }
            thisTime
        }

        updateTimes(timesList, getListFromTimes())
    }

    fun deleteClicked(weekday: Boolean) {
        timesCountChanged(weekday, false)
    }

    fun addClicked(weekday: Boolean) {
        timesCountChanged(weekday, true)
    }

    private fun timesCountChanged(weekday: Boolean, increased: Boolean) {
        val oldTimesList = getListFromTimes()
        val defaultTime: TeploluxTime = if (weekday) {
            // Indices 2 and 3 (weekday) or 6 and 7 (weekend) of the combined list are used, so the
            // list needs at least eight entries or this throws IndexOutOfBoundsException.
            oldTimesList[2]
        } else {
            oldTimesList[6]
        }
        val defaultTime2: TeploluxTime = if (weekday) {
            oldTimesList[3]
        } else {
            oldTimesList[7]
        }
        val newTimes: MutableList<TeploluxTime> = mutableListOf()
        oldTimesList.forEach {
            val thisTime = TeploluxTime(it.value, it.rangeType, it.isStart)
            if (it == defaultTime || it == defaultTime2) {
                if (increased) {
                    // Example: if the entry before index 2 is 08:00, index 2 becomes 08:01, and
                    // index 3 is then set from that new copy, giving 08:02.
                    val last = newTimes.last()
                    thisTime.setTime(last.hour, last.minute + 1)
                } else {
                    // On removal both ends of the interval are set to midnight.
                    val ZERO_TIME = "00:00:00"
                    thisTime.setTime(ZERO_TIME)
                }
            }
            newTimes.add(thisTime)
        }

        updateTimes(newTimes, oldTimesList)
    }

    private fun getListFromTimes(): MutableList<TeploluxTime> {
        val timesList: MutableList<TeploluxTime> = mutableListOf()
        // Weekday entries come first, then weekend entries, and that is the order the fixed
        // indices in timesCountChanged refer to.
        timesList.addAll(timesSubject.value.first)
        timesList.addAll(timesSubject.value.second)
        return timesList
    }

    override fun bind(view: TeploluxScheduleView) {
        super.bind(view)
        subscribeView()
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        updateCompositeDisposable.clear()
    }

    private fun subscribeView() {
        subscribeTeploluxDevice()
        subscribeTimesList()
        subscribeErrorMessage()
    }

    private fun updateTimes(
        newTimes: List<TeploluxTime>,
        oldTimes: MutableList<TeploluxTime>
    ) {
        // Saving before the request completes shows the edit at once; oldTimes is kept to restore
        // it if the request fails.
        updateCompositeDisposable.clear()
        // The interactor receives a mutable copy, so the caller's list object is not changed.
        val times = newTimes.toMutableList()
        teploluxScheduleInteractor.concatTimeRangesIfNeeded(times)
        saveTimesForDevice(times)
        teploluxControlInteractor.setTimeRange(deviceId, SetTimeRangeRequest.setTimes(times.map { it.value }))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {
                    AndroidUtils.log(it)
                    if (it is TeploluxDeviceOfflineError) {
                        errorMessageSubject.accept(R.string.camera_smart_connection_error)
                    } else {
                        errorMessageSubject.accept(R.string.no_internet_connection)
                    }
                    // Restoring also re-emits through saveTimesForDevice, so the view returns to
                    // the previous times.
                    saveTimesForDevice(oldTimes)
                }
            ).addTo(updateCompositeDisposable)
    }

    private fun subscribeErrorMessage() {
        errorMessageSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showError(it) })
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeTimesList() {
        timesSubject
            .map { teploluxScheduleInteractor.filterTimesToShow(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.showTimes(it.first, it.second) },
                { AndroidUtils.log(it) })
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeTeploluxDevice() {
        // The previous read is disposed first so repeated calls don't pile up subscriptions.
        dataCompositeDisposable.clear()
        // Single.just reads the device right away on the calling thread; with the second
        // observeOn, the result is delivered on the main thread.
        Single.just(house.getTeploluxDevice(deviceId))
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { timesSubject.accept(teploluxScheduleInteractor.getTimes(it)) },
                { AndroidUtils.log(it) })
            .addTo(dataCompositeDisposable)
    }

    /**
     * The device is saved and then read again, so timesSubject and the view show what was stored.
     */
    private fun saveTimesForDevice(times: MutableList<TeploluxTime>){
        val teploluxDevice = house.getTeploluxDevice(deviceId)
        teploluxDevice.times = times
        house.updateTeploluxDevice(teploluxDevice)
        subscribeTeploluxDevice()
    }
}
