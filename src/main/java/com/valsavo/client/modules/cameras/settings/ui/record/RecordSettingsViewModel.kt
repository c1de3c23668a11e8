/*
 * Holds a camera's recording settings for the UI as state flows and passes the user's changes to
 * one interactor per feature. The init block starts one IO coroutine per setting. Each either
 * collects an interactor flow into its MutableStateFlow, wrapped as Success, or first asks whether
 * the feature is available and subscribes only on true. Setters reset the affected state to
 * Loading and call the interactor, so the state leaves Loading only when the running subscription
 * emits again. Cloud setup also relays verification uri and code pairs through a channel, and
 * onCleared drops the cloud connection.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.settings.interactor.general.IBatteryStatusInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.ICloudStoreInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordControlCenterInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordDisableInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordMotionInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordScheduleInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardStateInteractor
import com.valsavo.client.modules.cameras.settings.interactor.record.ITimeRecordInteractor
import com.valsavo.client.modules.cameras.settings.ui.record.state.CloudState
import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState
import com.valsavo.client.modules.cameras.settings.ui.record.state.ScheduleTime
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * naturalId and houseId are passed to the interactor calls that identify the camera; some calls
 * take only naturalId. cloudStoreInteractor is internal rather than private, so other code in the
 * module can reach it directly.
 */
class RecordSettingsViewModel internal constructor(
    private val naturalId: String,
    private val houseId: Int,
    private val timeRecordInteractor: ITimeRecordInteractor,
    private val recordAlwaysInteractor: IRecordAlwaysInteractor,
    private val recordMotionInteractor: IRecordMotionInteractor,
    private val recordScheduleInteractor: IRecordScheduleInteractor,
    private val recordDisableInteractor: IRecordDisableInteractor,
    private val sdCardStateInteractor: ISDCardStateInteractor,
    internal val cloudStoreInteractor: ICloudStoreInteractor,
    private val recordControlCenterInteractor: IRecordControlCenterInteractor,
    private val batteryStatusInteractor: IBatteryStatusInteractor,
) : ViewModel() {

    /**
     * A conflated channel keeps only the newest pair: if the UI has not received one yet, a later
     * pair replaces it, and trySend does not fail for lack of space.
     */
    private val goToVerificationUrlChannel = Channel<Pair<String, String>>(Channel.CONFLATED)
    val goToVerificationUrl get() = goToVerificationUrlChannel
    /**
     * Starts as Loading and returns to Loading on every recordAlwaysEnabled call until
     * isRecordAlwaysEnabled emits again.
     */
    internal val alwaysEnabledState = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    val recordAlwaysEnabled = alwaysEnabledState.asStateFlow()

    /**
     * Stays WaitWebSocketConnection unless the network store is available and getCloudStoreState
     * emits a distinct state.
     */
    internal val cloudState = MutableStateFlow<CloudState>(CloudState.WaitWebSocketConnection)
    val recordCloudState = cloudState.asStateFlow()

    internal val controlCenterEnabledState = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    val recordControlCenterEnabled = controlCenterEnabledState.asStateFlow()

    internal val disableEnabledState = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    val recordDisableEnabled = disableEnabledState.asStateFlow()

    internal val motionEnabledState = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    val recordMotionEnabled = motionEnabledState.asStateFlow()

    internal val scheduleEnabledState = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    val recordScheduleEnabled: StateFlow<UiSettingState<Boolean>> = scheduleEnabledState.asStateFlow()

    /**
     * The public flow drops nulls, so collectors receive only the Loading and Success values this
     * class writes.
     */
    internal val scheduleTimeState = MutableStateFlow<UiSettingState<ScheduleTime>?>(UiSettingState.Loading)
    val recordScheduleTime = scheduleTimeState.asStateFlow().filterNotNull()

    /**
     * Nullable for the same reason as scheduleTimeState; the public flow filters nulls.
     */
    internal val timeMotionState = MutableStateFlow<UiSettingState<Int>?>(UiSettingState.Loading)
    val recordTimeMotion = timeMotionState.asStateFlow().filterNotNull()

    /**
     * Written both by the getSDCardState subscription and by formattingSDCard, whichever emits
     * last wins.
     */
    internal val sdCardStatus = MutableStateFlow<SDCardState>(SDCardState.Loading)
    val sdCardState = sdCardStatus.asStateFlow()

    internal val timeRecordState = MutableStateFlow<UiSettingState<Calendar>>(UiSettingState.Loading)
    val timeRecordChange = timeRecordState.asStateFlow()

    /**
     * Null means not yet known; set true on each distinct cloud state, not at the availability
     * check, or false when the network store is unavailable.
     */
    internal val cloudAvailableState = MutableStateFlow<Boolean?>(null)
    val recordCloudAvailable = cloudAvailableState.asStateFlow()

    /**
     * This and the following availability flags stay null until their interactor answers; a null
     * answer also leaves them null.
     */
    private val controlCenterAvailableState = MutableStateFlow<Boolean?>(null)
    val recordControlCenterAvailable = controlCenterAvailableState.asStateFlow()

    private val disableAvailableState = MutableStateFlow<Boolean?>(null)
    val recordDisableAvailable = disableAvailableState.asStateFlow()

    private val alwaysAvailableState = MutableStateFlow<Boolean?>(null)
    val recordAlwaysAvailable = alwaysAvailableState.asStateFlow()

    private val scheduleAvailableState = MutableStateFlow<Boolean?>(null)
    val recordScheduleAvailable = scheduleAvailableState.asStateFlow()

    private val timeRecordAvailableState = MutableStateFlow<Boolean?>(null)
    val timeRecordChangeAvailable = timeRecordAvailableState.asStateFlow()

    /**
     * Read once with no public flow, so isCamBattery is null until subscribeIsBatteryCam finishes
     * and callers are not notified of the change.
     */
    private val batteryCamState = MutableStateFlow<Boolean?>(null)
    val isCamBattery get() = batteryCamState.value

    /**
     * Each call launches its own IO coroutine, so the setup steps run concurrently and finish in
     * no fixed order despite this call order.
     */
    init {
        subscribeTimeRecord()
        subscribeRecordAlways()
        subscribeRecordMotion()
        subscribeRecordTimeMotion()
        subscribeRecordSchedule()
        subscribeRecordDisable()
        subscribeRecordControlCenter()
        subscribeRecordCloud()
        subscribeSdCardState()
        subscribeRecordAlwaysAvailable()
        subscribeIsBatteryCam()
    }

    /**
     * Called only from subscribeRecordDisable after availability is true. launchIn collects in a
     * new viewModelScope coroutine, not on dispatcherIO, and the outer job ends as soon as
     * collection starts.
     */
    private fun subscribeDisableEnabled() = viewModelScope.launch(dispatcherIO) {
        recordDisableInteractor.isRecordDisableEnabled(naturalId)
            .onEach { disableEnabledState.value = UiSettingState.Success(it) }
            .launchIn(viewModelScope)
    }

    /**
     * A single one-time read; later changes to the camera's battery status are not picked up.
     */
    private fun subscribeIsBatteryCam() = viewModelScope.launch(dispatcherIO){
        batteryCamState.value = batteryStatusInteractor.isBatteryCameraOrDorbell(naturalId, houseId)
    }

    private fun subscribeRecordAlways() = viewModelScope.launch(dispatcherIO) {
        recordAlwaysInteractor.isRecordAlwaysEnabled(naturalId, houseId)
            .onEach { alwaysEnabledState.value = UiSettingState.Success(it) }
            .launchIn(viewModelScope)
    }

    /**
     * One-shot read with no flow, unlike the enabled state of the same feature.
     */
    private fun subscribeRecordAlwaysAvailable() = viewModelScope.launch(dispatcherIO) {
        alwaysAvailableState.value = recordAlwaysInteractor.recordAlwaysAvailable(naturalId, houseId)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun subscribeRecordCloud() = viewModelScope.launch(dispatcherIO) {
        cloudStoreInteractor.receiverSettingCloud { uri, code ->
            goToVerificationUrlChannel.trySend(Pair(uri, code))
        }.launchIn(viewModelScope)
        if (cloudStoreInteractor.networkStoreAvailable(naturalId)) {
            // distinctUntilChanged skips repeated states, and each distinct state marks the cloud
            // available and is written to cloudState. For emissions A, A, B, cloudState receives A
            // then B and cloudAvailableState is set true twice.
            cloudStoreInteractor.getCloudStoreState(naturalId)
                .distinctUntilChanged()
                .flatMapLatest { storeState ->
                    cloudAvailableState.value = true
                    flowOf(storeState).onEach { cloudState.value = it }
                }
                .launchIn(viewModelScope)
        } else {
            cloudAvailableState.value = false
        }
    }

    /**
     * If availability is null the coroutine stops with the flag null; if false, nothing subscribes
     * and controlCenterEnabledState stays Loading.
     */
    private fun subscribeRecordControlCenter() = viewModelScope.launch(dispatcherIO) {
        controlCenterAvailableState.value = recordControlCenterInteractor.recordControlCenterAvailable(naturalId)
        val available = controlCenterAvailableState.value ?: return@launch
        if (available) {
            recordControlCenterInteractor.isRecordControlCenterEnabled(naturalId)
                .onEach { controlCenterEnabledState.value = UiSettingState.Success(it) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Same pattern as control center; on true the enabled flow is collected by
     * subscribeDisableEnabled.
     */
    private fun subscribeRecordDisable() = viewModelScope.launch(dispatcherIO) {
        disableAvailableState.value = recordDisableInteractor.recordDisableAvailable(naturalId)
        val available = disableAvailableState.value ?: return@launch
        if (available) subscribeDisableEnabled()
    }

    private fun subscribeRecordMotion() = viewModelScope.launch(dispatcherIO) {
        recordMotionInteractor.isRecordMotionEnabled(naturalId, houseId)
            .onEach { motionEnabledState.value = UiSettingState.Success(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Both schedule flows start only when availability is true; otherwise the enabled and time
     * states stay Loading.
     */
    private fun subscribeRecordSchedule() = viewModelScope.launch(dispatcherIO) {
        scheduleAvailableState.value = recordScheduleInteractor.recordScheduleAvailable(naturalId)
        val available = scheduleAvailableState.value ?: return@launch
        if (available) {
            subscribeRecordScheduleEnabled()
            subscribeRecordScheduleTime()
        }
    }

    private fun subscribeRecordScheduleEnabled() = viewModelScope.launch(dispatcherIO) {
        recordScheduleInteractor.isRecordScheduleEnabled(naturalId, houseId)
            .onEach { scheduleEnabledState.value = UiSettingState.Success(it) }
            .launchIn(viewModelScope)
    }

    private fun subscribeRecordScheduleTime() = viewModelScope.launch(dispatcherIO) {
        recordScheduleInteractor.getRecordScheduleTime(naturalId, houseId)
            .onEach { scheduleTimeState.value = UiSettingState.Success(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Subscribed unconditionally from init, unlike schedule time, which waits for availability.
     */
    private fun subscribeRecordTimeMotion() = viewModelScope.launch(dispatcherIO) {
        recordMotionInteractor.getRecordTimeMotion(naturalId, houseId)
            .onEach { timeMotionState.value = UiSettingState.Success(it) }
            .launchIn(viewModelScope)
    }

    private fun subscribeSdCardState() = viewModelScope.launch(dispatcherIO) {
        sdCardStateInteractor.getSDCardState(naturalId, houseId)
            .onEach { sdCardStatus.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Same availability gate; when unavailable or null, timeRecordState stays Loading.
     */
    private fun subscribeTimeRecord() = viewModelScope.launch(dispatcherIO) {
        timeRecordAvailableState.value = timeRecordInteractor.timeRecordAvailable(naturalId, houseId)
        val available = timeRecordAvailableState.value ?: return@launch
        if (available) {
            timeRecordInteractor.getTimeRecord(naturalId, houseId)
                .onEach { timeRecordState.value = UiSettingState.Success(it) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Only forwards the choice; any change reaches cloudState through the getCloudStoreState
     * subscription.
     */
    fun cloudSelected(cloudName: String) = viewModelScope.launch(dispatcherIO) {
        cloudStoreInteractor.cloudSelected(naturalId, cloudName)
    }

    /**
     * Runs synchronously on the caller's thread, not on dispatcherIO.
     */
    fun connectToCam(ip: String) {
        cloudStoreInteractor.connectToCam(ip)
    }

    /**
     * runCatching catches any exception from destroyConnection and returns it as a Result, so
     * onCleared is not interrupted by a failed teardown.
     */
    fun disconnect() = runCatching { cloudStoreInteractor.destroyConnection() }

    /**
     * Starts a second collector on sdCardStatus next to the one from init; both write to it, so
     * their emissions interleave.
     */
    fun formattingSDCard() = viewModelScope.launch(dispatcherIO) {
        sdCardStateInteractor.formattingSDCard(naturalId, houseId)
            .onEach { sdCardStatus.value = it }
            .launchIn(viewModelScope)
    }

    fun getCloud() = cloudStoreInteractor.getCloud()

    fun getIp() = cloudStoreInteractor.getIp()

    /**
     * disconnect runs synchronously here, so it does not depend on viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        disconnect()
    }

    /**
     * Loading is set before the call; if the enabled flow does not emit afterwards, the state
     * stays Loading.
     */
    fun recordAlwaysEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        alwaysEnabledState.value = UiSettingState.Loading
        recordAlwaysInteractor.setRecordAlwaysEnabled(naturalId, houseId, enabled)
    }

    /**
     * Also resets timeMotionState, which returns to Success only on the next getRecordTimeMotion
     * emission.
     */
    fun recordMotionEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        motionEnabledState.value = UiSettingState.Loading
        timeMotionState.value = UiSettingState.Loading
        recordMotionInteractor.setRecordMotionEnabled(naturalId, houseId, enabled)
    }

    /**
     * Resets the schedule time too; both come back only when their own subscriptions emit, and
     * those run only if schedule was available at startup.
     */
    fun recordScheduleEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        scheduleEnabledState.value = UiSettingState.Loading
        scheduleTimeState.value = UiSettingState.Loading
        recordScheduleInteractor.setRecordScheduleEnabled(naturalId, houseId, enabled)
    }

    /**
     * The disabled argument goes straight to setRecordDisable; disableEnabledState reports
     * whatever isRecordDisableEnabled emits next.
     */
    fun setRecordDisable(disabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        disableEnabledState.value = UiSettingState.Loading
        recordDisableInteractor.setRecordDisable(naturalId, disabled)
    }

    /**
     * The string is passed through unchanged; no parsing or checking happens here.
     */
    fun setRecordScheduleTime(value: String) = viewModelScope.launch(dispatcherIO) {
        scheduleTimeState.value = UiSettingState.Loading
        recordScheduleInteractor.setRecordScheduleTime(naturalId, houseId, value)
    }

    /**
     * Takes an Int, while timeRecordState holds a Calendar; the state is refreshed only when
     * getTimeRecord emits.
     */
    fun setRecordTime(value: Int) = viewModelScope.launch(dispatcherIO) {
        timeRecordState.value = UiSettingState.Loading
        timeRecordInteractor.setTimeRecord(naturalId, houseId, value)
    }

    /**
     * minutesIndex is passed through as an index unchanged; timeMotionState shows what
     * getRecordTimeMotion emits next.
     */
    fun setRecordTimeMotion(minutesIndex: Int) = viewModelScope.launch(dispatcherIO) {
        timeMotionState.value = UiSettingState.Loading
        recordMotionInteractor.setRecordTimeMotion(naturalId, houseId, minutesIndex)
    }
}
