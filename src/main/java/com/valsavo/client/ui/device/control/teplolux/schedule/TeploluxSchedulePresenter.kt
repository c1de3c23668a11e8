/*
 * Edits the heating schedule of one Teplolux device for the attached view. The device's times live
 * in timesRelay as a pair of lists. An edit copies the joined list and changes the chosen entries.
 * It then writes them to the repository at once and sends the days to the device, writing the old
 * list back if that call fails. Each repository write re-reads the device and pushes its times
 * into timesRelay, which the view subscription renders.
 */
package com.valsavo.client.ui.device.control.teplolux.schedule

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.teplolux.SetTimeRangeRequest
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import com.valsavo.client.modules.devices.teplolux.TeploluxDeviceControlInteractor
import com.valsavo.client.modules.devices.teplolux.TeploluxDeviceOffline
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.database.dao.submodel.TeploluxTime
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxScheduleInteractor
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class TeploluxSchedulePresenter(val deviceId: String) :
        BasePresenter<TeploluxScheduleView>() {

    private val houseManager: HouseManager by Di.inject()
    /**
     * Carries string resource ids of failed device requests to the view's showError.
     */
    private val errorMessageRelay: PublishRelay<Int> = PublishRelay.create()

    private val deviceControlInteractor: TeploluxDeviceControlInteractor =
            TeploluxDeviceControlInteractor()
    private val scheduleInteractor: TeploluxScheduleInteractor = TeploluxScheduleInteractor()

    /**
     * Starts as two empty lists, so a subscriber is handed an empty pair before the device loads;
     * as a BehaviorRelay it replays the latest pair to each new subscription.
     */
    private val timesRelay: BehaviorRelay<
            Pair<List<TeploluxTime>, List<TeploluxTime>>> = BehaviorRelay.createDefault(
            Pair(emptyList<TeploluxTime>(), emptyList<TeploluxTime>())
    )
    /**
     * Holds only the pending device request, so a new edit or onDestroy drops it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Joins the pair into one list, first part then second; the fixed indexes in adjustTimeRange
     * count in this order.
     */
    private fun getCurrentTimes(): List<TeploluxTime> {
        val result = mutableListOf<TeploluxTime>()
        result.addAll(timesRelay.value!!.first)
        result.addAll(timesRelay.value!!.second)
        return result
    }

    /**
     * Runs in scope and stops without effect when there is no active house or no stored device
     * with deviceId; otherwise it stores times and reloads them into timesRelay.
     */
    private fun saveTimesForDevice(times: List<TeploluxTime>): Job {
        return scope.launch {
            val house: House = houseManager.getActiveHouse() ?: return@launch
            val teploluxDevice: TeploluxDevice = TeploluxRepository.findDevice(deviceId, house.id)
                ?: return@launch
            teploluxDevice.setTimes(times)
            TeploluxRepository.updateDevices(teploluxDevice)
            subscribeTeploluxDevice()
        }
    }

    private fun subscribeErrorMessages() {
        errorMessageRelay
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { code ->
                    getView()?.showError(code)
                }
                .addTo(viewDisposables)
    }

    private fun subscribeTeploluxDevice(): Job {
        return scope.launch {
            val house: House = houseManager.getActiveHouse() ?: return@launch
            compositeDisposable.clear()
            val teploluxDevice: TeploluxDevice = TeploluxRepository.findDevice(deviceId, house.id)
                ?: return@launch
            // Replacing the relay value makes subscribeTimes render the stored schedule.
            timesRelay.accept(scheduleInteractor.getDeviceTimes(teploluxDevice))
        }
    }

    private fun subscribeTimes() {
        timesRelay
                .map { timePair -> scheduleInteractor.getTimesPair(timePair) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { timePair -> getView()?.showTimes(timePair.first, timePair.second) },
                        { AndroidUtils.log(it) }
                )
                .addTo(viewDisposables)
    }

    private fun subscribeAll() {
        subscribeTeploluxDevice()
        subscribeTimes()
        subscribeErrorMessages()
    }

    /**
     * Takes entries 2 and 3 of the joined list when isFirstTwoDays, else 6 and 7, so the list
     * needs at least eight entries for the second case.
     */
    private fun adjustTimeRange(isFirstTwoDays: Boolean, isChain: Boolean) {
        val oldTimes: List<TeploluxTime> = getCurrentTimes()
        val list = mutableListOf<TeploluxTime>()
        var sourcePartStart: TeploluxTime
        var sourcePartEnd: TeploluxTime
        if (isFirstTwoDays) {
            sourcePartStart = oldTimes[2]
            sourcePartEnd = oldTimes[3]
        } else {
            sourcePartStart = oldTimes[6]
            sourcePartEnd = oldTimes[7]
        }

        // Copy all times; the selected pair is either chained to the previous time or reset
        for (time in oldTimes) {
            val copyTime = TeploluxTime(time.day, time.name, time.locked)

            // Compared with ==, so any entry equal to a chosen one is changed as well.
            if (time == sourcePartStart || time == sourcePartEnd) {
                if (isChain) {
                    // The last copy added is the previous entry, already changed when it was the
                    // start: with entry 1 at 08:30, chaining gives entry 2 08:31 and entry 3
                    // 08:32.
                    val last = list.last()
                    copyTime.setTime(last.hour, last.minute + 1)
                } else {
                    copyTime.setTimeText("00:00:00")
                }
            }
            list.add(copyTime)
        }
        updateTimes(list, oldTimes)
    }

    private fun updateTimes(newTimes: List<TeploluxTime>, oldTimes: List<TeploluxTime>) {
        // Dropping the earlier request here means its error callback can no longer write its older
        // list back over this edit.
        disposables.clear()
        val times = newTimes.toMutableList()
        scheduleInteractor.updateTimes(times)
        // Stored before the device confirms, so the view shows the change at once.
        saveTimesForDevice(times)
        deviceControlInteractor
                .setTime(
                        deviceId,
                        SetTimeRangeRequest.createWithDelayBetweenSameDays(
                                times.map { it.day }
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { },
                        {
                            AndroidUtils.log(it)
                            if (it is TeploluxDeviceOffline) {
                                errorMessageRelay.accept(R.string.camera_smart_connection_error)
                            } else {
                                errorMessageRelay.accept(R.string.no_internet_connection)
                            }
                            // Rolls storage back to the list taken before this edit.
                            saveTimesForDevice(oldTimes)
                        }
                )
                .addTo(disposables)
    }

    fun applyChainedAdjustment(isFirstTwoDays: Boolean) {
        adjustTimeRange(isFirstTwoDays, true)
    }

    /**
     * Subscriptions start only here, after the base class holds the view.
     */
    override fun attachView(view: TeploluxScheduleView) {
        super.attachView(view)
        subscribeAll()
    }


    fun applyResetAdjustment(isFirstTwoDays: Boolean) {
        adjustTimeRange(isFirstTwoDays, false)
    }

    /**
     * Copies every entry and sets the new hour and minute only on entries equal to timeToUpdate.
     */
    fun updateTime(newHour: Int, newMinute: Int, timeToUpdate: TeploluxTime) {
        val oldTimes: List<TeploluxTime> = getCurrentTimes()
        val list = mutableListOf<TeploluxTime>()

        for (time in oldTimes) {
            val copyTime = TeploluxTime(time.day, time.name, time.locked)

            if (time == timeToUpdate) {
                copyTime.setTime(newHour, newMinute)
            }
            list.add(copyTime)
        }
        updateTimes(list, oldTimes)
    }

    fun onTimeClick(time: TeploluxTime) {
        getView()?.showTimeEditor(time)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a request still in flight, so its callbacks, including the rollback, do not run.
        disposables.clear()
    }
}
