/*
 * Drives a screen that lists Teplolux devices not yet added, lets the user pick one and registers
 * it. Loading starts at construction, before any view is bound, and results are kept in state
 * flows. Binding a view subscribes it to those flows, so a view bound late still gets the current
 * state and list. An unauthorized error asks the view to authorize, or defers that request to the
 * next bind, and other errors retry after a delay. Changing the selection toggles the Next button,
 * and Next saves the first selected device and opens its settings.
 */
package com.valsavo.client.modules.devices.teplolux

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.interceptors.teplolux.TeploluxUnauthorized
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor
import com.valsavo.client.modules.devices.DeviceSettingsActivity
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInteractor
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeploluxDevicesPresenter: BasePresenter<TeploluxDevicesView>() {
    private val teploluxInteractor = TeploluxInteractor()
    private val addDeviceParamsInteractor = AddDeviceParamsInteractor()
    /**
     * Only the first element is used, by nextClicked.
     */
    private val selectedDevices = MutableStateFlow<List<TeploluxDeviceEntity>>(ArrayList())
    private val devices = MutableStateFlow<List<TeploluxDeviceEntity>>(ArrayList())
    /**
     * Starts as STATE_LIST, but the fetch launched from init emits STATE_LOADING straight away.
     */
    private val screenState = MutableStateFlow(STATE_LIST)
    /**
     * Conflated, so only the latest undelivered message is kept for a view.
     */
    private val errorChannel = Channel<String>(capacity = Channel.CONFLATED)
    private val nextButtonEnabled = MutableStateFlow(false)
    /**
     * Written by fetchDevices, whose retries run on the IO dispatcher, and read by bind, so writes
     * must be visible across threads.
     */
    @Volatile
    private var authorizationPending = false
    init {
        subscribeData()
    }

    private fun subscribeData() : Job {
        return presenterScope.launch {
            fetchDevices()
        }
    }

    private fun subscribeErrorMessage() {
        errorChannel
            .receiveAsFlow()
            .onEach { view?.showError(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeNextButtonState() {
        nextButtonEnabled
            .onEach { view?.enableNextButton(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * Each state first hides all four views and clears the title, then shows only its own, so no
     * two placeholders are ever visible together.
     */
    private fun subscribeStateSubject() {
        screenState
            .onEach {
                view?.showLoading(false)
                view?.showEmptyPlaceholder(false)
                view?.showContent(false)
                view?.showErrorPlaceholder(false)
                view?.setTitle("")
                when (it) {
                    STATE_LOADING -> {
                        view?.showLoading(true)
                    }
                    STATE_NO_DEVICE -> {
                        view?.showEmptyPlaceholder(true)
                    }
                    STATE_LIST -> {
                        view?.showContent(true)
                        view?.setTitle(
                            ValsavoApplication.context.getString(R.string.choose_device_header)
                        )
                        // Reads devices.value, which fetchDevices updates before emitting
                        // STATE_LIST, so the list shown matches the state.
                        view?.setList(devices.value)
                    }
                    STATE_ERROR -> {
                        view?.showErrorPlaceholder(true)
                    }
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * Each attempt emits STATE_LOADING first, so a repeated error still changes the StateFlow
     * value and re-renders the error state.
     */
    internal suspend fun fetchDevices() {
        try {
            screenState.emit(STATE_LOADING)
            val list = withContext(dispatcherIO) { teploluxInteractor.getNotAddedDevices() }
            devices.emit(list)
            if (list.isEmpty()) {
                screenState.emit(STATE_NO_DEVICE)
            } else {
                screenState.emit(STATE_LIST)
            }
        } catch (e: Throwable) {
            AndroidUtils.log(e)
            if (e is TeploluxUnauthorized) {
                // With no view bound, authorization is requested when the next view is bound.
                authorizationPending = view == null
                view?.authorize()
            } else {
                // Show the error state and retry after a short delay
                screenState.tryEmit(STATE_ERROR)
                // Each failure schedules one new attempt 1000 ms later, so retries continue until
                // a load succeeds or presenterScope is cancelled.
                presenterScope.launch(dispatcherIO) {
                    delay(RETRY_WHEN_ERROR_DELAY)
                    fetchDevices()
                }
            }
        }
    }

    private fun subscribeView() {
        subscribeStateSubject()
        subscribeErrorMessage()
        subscribeNextButtonState()
    }

    /**
     * Reloads the list once the view reports that authorization has finished.
     */
    fun authorized(): Job {
        return presenterScope.launch {
            fetchDevices()
        }
    }

    fun nextClicked() {
        presenterScope.launch {
            // Needs a non-empty selection, and Next is enabled only when selectedDevicesChanged
            // received a non-empty list.
            val entity = selectedDevices.value.first()
            // With no active house, the coroutine ends and nothing is saved or opened.
            val house = houseManager.getActiveHouse() ?: return@launch
            // The device is stored locally before it is uploaded to the house, and only then is
            // the settings screen opened.
            TeploluxRepository.addDevice(house.id, entity)
            HouseUploader.uploadDevice(house.houseIdV5, entity.toDeviceAddBody())
            val intent = Intent(context(), DeviceSettingsActivity::class.java).apply {
                putExtra("naturalId", entity.naturalId)
                putExtra("EXTRA_SHOW_ARROW", false)
                putExtra("First_tuning", true)
                putExtra("types", DeviceType.TeploluxWarmFloor.toString())
                putExtra("save", true)
                putExtra("mode", 1)
            }
            (context() as AppCompatActivity).startActivityForResult(intent, 3)
        }
    }

    fun selectedDevicesChanged(devices: List<TeploluxDeviceEntity>) {
        selectedDevices.tryEmit(devices)
        nextButtonEnabled.tryEmit(devices.isNotEmpty())
    }

    /**
     * Each bind starts new collectors, and the StateFlows replay their current values to the new
     * view.
     */
    override fun bind(view: TeploluxDevicesView) {
        super.bind(view)
        subscribeView()
        if (authorizationPending) {
            // The flag is cleared before calling authorize, so a later bind does not ask again.
            authorizationPending = false
            view.authorize()
        }
    }

    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_NO_DEVICE = 2
        private const val STATE_LIST = 3
        private const val STATE_ERROR = 4
        private const val RETRY_WHEN_ERROR_DELAY = 1000L
    }
}
