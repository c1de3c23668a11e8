/*
 * Shows and edits the weekday and weekend heating schedule of one Teplolux device, looked up by
 * natural id in the active house. Binding a view loads the device's times into a state flow. That
 * flow is filtered and pushed to the view, and a conflated error channel is collected to show
 * error messages. Each edit builds a new list of times from the current state and saves it locally
 * first. It then sends the list to the device and restores the previous times if the request
 * fails.
 */
package com.valsavo.client.modules.devices.control.teplolux.schedule

import com.valsavo.client.api.interceptors.teplolux.TeploluxDeviceOffline
import com.valsavo.client.api.models.teplolux.SetTimeRangeRequest
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.dao.submodel.TeploluxTime
import com.valsavo.client.modules.devices.teplolux.TeploluxDeviceControlInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxScheduleInteractor
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TeploluxSchedulePresenter(val naturalId: String) : BasePresenter<TeploluxScheduleView>() {
    /**
     * The device request currently in flight; a new edit cancels it, so only the latest schedule
     * is sent.
     */
    private var updateJob: Job? = null
    /**
     * Conflated, so only the latest undelivered error resource is kept if several failures happen
     * before the view collects.
     */
    private val errorChannel = Channel<Int>(Channel.CONFLATED)
    private val deviceControlInteractor = TeploluxDeviceControlInteractor()
    private val scheduleInteractor = TeploluxScheduleInteractor()

    /**
     * The first list holds weekday times and the second holds weekend times, in the order the
     * interactor returns them.
     */
    private val timesFlow =
        MutableStateFlow<Pair<List<TeploluxTime>, List<TeploluxTime>>>(Pair(emptyList(), emptyList()))

    /**
     * Joins both lists, weekday first, so the indices used in adjustTimes refer to this combined
     * order.
     */
    private val allTimes: List<TeploluxTime>
        get() = ArrayList<TeploluxTime>().apply {
            addAll(timesFlow.value.first)
            addAll(timesFlow.value.second)
        }

    private fun saveTimesForDevice(times: List<TeploluxTime>) = presenterScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        val deviceLocal = TeploluxRepository.getDeviceLocalByNaturalId(naturalId, house.id) ?: return@launch
        deviceLocal.setTimes(times)
        deviceLocal.updateInDb()
        // Reloads the device after saving, so the stored times flow back into timesFlow and the
        // view.
        subscribeTeploluxDevice()
    }

    private fun subscribeErrorMessage() {
        errorChannel
            .receiveAsFlow()
            .onEach { view?.showError(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeTeploluxDevice() = presenterScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        val deviceLocal = TeploluxRepository.getDeviceLocalByNaturalId(naturalId, house.id) ?: return@launch
        // tryEmit on a MutableStateFlow always succeeds, replacing the current pair.
        timesFlow.tryEmit(scheduleInteractor.getTimes(deviceLocal))
    }

    private fun subscribeTimesList() {
        timesFlow
            .map { scheduleInteractor.filterTimesToShow(it) }
            .flowOn(dispatcherIO)
            .onEach { view?.showTimes(it.first, it.second) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * The combined list must have at least eight entries: indices 2 and 3 are the weekday pair and
     * 6 and 7 the weekend pair.
     */
    private fun adjustTimes(weekday: Boolean, increased: Boolean) {
        val oldTimes = allTimes
        val newTimes = mutableListOf<TeploluxTime>()
        val firstTimeToAdjust: TeploluxTime
        val secondTimeToAdjust: TeploluxTime
        if (weekday) {
            firstTimeToAdjust = oldTimes[2]
            secondTimeToAdjust = oldTimes[3]
        } else {
            firstTimeToAdjust = oldTimes[6]
            secondTimeToAdjust = oldTimes[7]
        }
        oldTimes.forEach {
            val newTime = TeploluxTime(it.value, it.rangeType, it.isStart)
            if (it == firstTimeToAdjust || it == secondTimeToAdjust) {
                if (increased) {
                    // An index of at least 2 ensures newTimes already has an entry. The adjusted
                    // time is set one minute after the preceding entry, e.g. a previous time of
                    // 07:30 gives 07:31.
                    val previous = newTimes.last()
                    newTime.setTime(previous.hour, previous.minute + 1)
                } else {
                    newTime.setTime("00:00:00")
                }
            }
            newTimes.add(newTime)
        }
        pushTimes(newTimes, oldTimes)
    }

    private fun pushTimes(newTimes: List<TeploluxTime>, oldTimes: List<TeploluxTime>) {
        // updateJob runs in applicationScope, so it is cancelled explicitly here and in
        // destroyPresenter.
        updateJob?.cancel()
        val mutableNewTimes = newTimes.toMutableList()
        scheduleInteractor.concatTimeRangesIfNeeded(mutableNewTimes)
        saveTimesForDevice(mutableNewTimes)
        updateJob = applicationScope.launch {
            try {
                val data = SetTimeRangeRequest.setTimes(mutableNewTimes.map { it.value })
                deviceControlInteractor.setTimeRange(naturalId, data)
            } catch (t: Throwable) {
                // Cancellation is rethrown, so a superseded request neither reports an error nor
                // rolls back the newer times.
                if (t is CancellationException) throw t
                AndroidUtils.log(t)
                val errorResource = when (t) {
                    is TeploluxDeviceOffline -> R.string.camera_smart_connection_error
                    else -> R.string.no_internet
                }
                errorChannel.send(errorResource)
                // Rolls the stored schedule back to the times that were in place before this edit.
                saveTimesForDevice(oldTimes)
            }
        }
    }

    private fun subscribeView() {
        subscribeTeploluxDevice()
        subscribeTimesList()
        subscribeErrorMessage()
    }

    fun addClicked(weekday: Boolean) {
        adjustTimes(weekday, true)
    }

    fun deleteClicked(weekday: Boolean) {
        adjustTimes(weekday, false)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        updateJob?.cancel()
    }

    fun timeChanged(hour: Int, minute: Int, time: TeploluxTime) {
        val oldTimes = allTimes
        val newTimes = mutableListOf<TeploluxTime>()
        oldTimes.forEach {
            // Every entry is copied, so the current state's objects are never mutated, and
            // oldTimes stays intact for a rollback.
            newTimes.add(TeploluxTime(it.value, it.rangeType, it.isStart).also { copy ->
                if (it == time) {
                    copy.setTime(hour, minute)
                }
            })
        }
        pushTimes(newTimes, oldTimes)
    }

    fun timeClicked(time: TeploluxTime) {
        view?.showTimePickerDialog(time)
    }

    override fun bind(view: TeploluxScheduleView) {
        super.bind(view)
        subscribeView()
    }
}
