/*
 * Builds the state shown on a camera's general settings screen and forwards the user's changes to
 * the camera. On construction it starts one coroutine per feature, and each asks its interactor
 * whether the feature is available. The answer goes into a nullable Boolean flow, which is null
 * until the check returns. For LED, speaker and time zone, an available feature also starts a
 * stream of its current value into a UiSettingState flow, which begins as Loading. The setters
 * switch that flow back to Loading, send the write, and let the value stream report the result, so
 * a successful change only appears when the stream emits.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.settings.interactor.general.ILedInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.IPrivateModeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.ISpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.ITimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.IVoiceCallInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.IWifiChangeInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.IWirelessChimeInteractor
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * naturalId and houseId identify the camera for most interactor calls. The time zone and Wi-Fi
 * availability checks take neither.
 */
class GeneralSettingsViewModel(
    private val naturalId: String,
    private val houseId: Int,
    private val ledInteractor: ILedInteractor,
    private val privateModeInteractor: IPrivateModeInteractor,
    private val speakerVolumeInteractor: ISpeakerVolumeInteractor,
    private val timeZoneChangingInteractor: ITimeZoneChangingInteractor,
    private val wifiChangeInteractor: IWifiChangeInteractor,
    private val wirelessChimeInteractor: IWirelessChimeInteractor,
    private val voiceCallInteractor: IVoiceCallInteractor
) : ViewModel() {

    /**
     * null means the availability check has not returned yet. The mutable flows stay private, and
     * views only get read-only StateFlow wrappers.
     */
    private val _ledAvailable = MutableStateFlow<Boolean?>(null)
    val ledAvailable: Flow<Boolean?> = _ledAvailable.asStateFlow()

    private val _privateModeAvailable = MutableStateFlow<Boolean?>(null)
    val privateModeAvailable: Flow<Boolean?> = _privateModeAvailable.asStateFlow()

    private val _speakerAvailable = MutableStateFlow<Boolean?>(null)
    val speakerAvailable: Flow<Boolean?> = _speakerAvailable.asStateFlow()

    /**
     * Stays 0 until getSpeakerMaxVolume returns, which only happens while the speaker is reported
     * available.
     */
    private val _speakerMaxVolume = MutableStateFlow(0)
    val speakerMaxVolume: Flow<Int> = _speakerMaxVolume.asStateFlow()

    private val _timeZoneAvailable = MutableStateFlow<Boolean?>(null)
    val timeZoneAvailable: Flow<Boolean?> = _timeZoneAvailable.asStateFlow()

    private val _wifiChangeAvailable = MutableStateFlow<Boolean?>(null)
    val wifiChangeAvailable: Flow<Boolean?> = _wifiChangeAvailable.asStateFlow()

    private val _wirelessChimeAvailable = MutableStateFlow<Boolean?>(null)
    val wirelessChimeAvailable: Flow<Boolean?> = _wirelessChimeAvailable.asStateFlow()

    private val _voiceMailAvailable = MutableStateFlow<Boolean?>(null)
    val voiceMailAvailable: Flow<Boolean?> = _voiceMailAvailable.asStateFlow()

    /**
     * If LED is unavailable, isLedEnabled is never collected, so this stays Loading unless
     * setLedEnabled changes it.
     */
    private val _ledEnabled = MutableStateFlow<UiSettingState<Boolean>>(UiSettingState.Loading)
    val ledEnabled: Flow<UiSettingState<Boolean>> = _ledEnabled.asStateFlow()

    private val _speakerVolume = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)
    val speakerVolume: Flow<UiSettingState<Int>> = _speakerVolume.asStateFlow()

    private val _timeZoneIndex = MutableStateFlow<UiSettingState<Int>>(UiSettingState.Loading)
    val timeZoneIndex: Flow<UiSettingState<Int>> = _timeZoneIndex.asStateFlow()

    /**
     * Holds the current volume collection so that a later availability emission can cancel it
     * before starting another.
     */
    private var speakerVolumeJob: Job? = null

    // Initial subscriptions
    init {
        // Each call launches its own coroutine, so these checks run concurrently and finish in any
        // order. A slow interactor delays only its own flow.
        subscribeLed()
        subscribeSpeaker()
        subscribePrivateMode()
        subscribeTimeZone()
        subscribeWifiChange()
        subscribeWirelessChimeChange()
        subscribeVoiceCallChange()
    }

    // Subscriptions
    private fun subscribeLed() = viewModelScope.launch(dispatcherIO) {
        // _ledAvailable keeps null until this suspending call returns.
        val isLedAvailable = ledInteractor.ledAvailable(naturalId, houseId)

        _ledAvailable.value = isLedAvailable
        if (isLedAvailable) subscribeLedEnabled()
    }

    private fun subscribeLedEnabled() = viewModelScope.launch(dispatcherIO) {
        // launchIn(viewModelScope) starts a separate coroutine on that scope's own dispatcher
        // rather than dispatcherIO. The outer launch therefore ends at once while collection
        // continues. catch logs the error and ends the stream.
        ledInteractor.isLedEnabled(naturalId)
            .onEach { enabled ->
                _ledEnabled.value = UiSettingState.Success(enabled)
            }
            .catch { e ->
                Timber.w(e)
            }
            .launchIn(viewModelScope)
    }

    private fun subscribePrivateMode() = viewModelScope.launch(dispatcherIO) {
        val isPrivateAvailable = privateModeInteractor.privateModeAvailable(naturalId, houseId)

        _privateModeAvailable.value = isPrivateAvailable
    }

    private fun subscribeSpeaker() = viewModelScope.launch(dispatcherIO) {
        // collectLatest cancels the previous block when a new availability value arrives, even
        // mid-fetch of the maximum. A false emission only updates availability, and an earlier
        // volume job keeps running.
        speakerVolumeInteractor.speakerVolumeAvailable(naturalId).collectLatest { isAvailable ->
            _speakerAvailable.value = isAvailable
            if (isAvailable) {
                val speakerMaxVolume = speakerVolumeInteractor.getSpeakerMaxVolume(naturalId)

                _speakerMaxVolume.value = speakerMaxVolume
                // Every true emission repeats this. It fetches the maximum again and replaces the
                // previous volume subscription with a new one.
                speakerVolumeJob?.cancel()
                speakerVolumeJob = subscribeSpeakerVolume()
            }
        }
    }

    /**
     * launchIn(this) makes the collection a child of the returned job, so cancelling
     * speakerVolumeJob also stops it. flowOn keeps upstream work on dispatcherIO.
     */
    private fun subscribeSpeakerVolume() = viewModelScope.launch(dispatcherIO) {
        speakerVolumeInteractor.getSpeakerVolume(naturalId, houseId = houseId)
            .onEach { volume ->
                // Negative values are ignored
                if (volume >= 0) {
                    // Emissions 5, -1 and 7 give Success(5), then no change, then Success(7).
                    _speakerVolume.value = UiSettingState.Success(volume)
                }
            }
            .catch { e ->
                Timber.w(e)
            }
            .flowOn(dispatcherIO)
            .launchIn(this)
    }

    private fun subscribeTimeZone() = viewModelScope.launch(dispatcherIO) {
        // Takes no camera identifiers, unlike the LED and private mode checks.
        val isAvailable = timeZoneChangingInteractor.timeZoneAvailable()

        _timeZoneAvailable.value = isAvailable
        if (isAvailable) subscribeTimeZoneIndex()
    }

    private fun subscribeTimeZoneIndex() = viewModelScope.launch(dispatcherIO) {
        // An error from this flow is logged and the index stops updating.
        timeZoneChangingInteractor.getTimeZoneIndex(naturalId, houseId)
            .catch { e ->
                Timber.w(e)
            }
            .collectLatest { index ->
                _timeZoneIndex.value = UiSettingState.Success(index)
            }
    }

    /**
     * One-shot check with no value stream. The result is published as voiceMailAvailable.
     */
    private fun subscribeVoiceCallChange() = viewModelScope.launch(dispatcherIO) {
        val isAvailable = voiceCallInteractor.voiceMailAvailable(naturalId, houseId)

        _voiceMailAvailable.value = isAvailable
    }

    /**
     * One-shot availability check. No current value is collected for Wi-Fi change.
     */
    private fun subscribeWifiChange() = viewModelScope.launch(dispatcherIO) {
        val isAvailable = wifiChangeInteractor.wifiChangeAvailable()

        _wifiChangeAvailable.value = isAvailable
    }

    /**
     * One-shot availability check for the wireless chime, with no value stream.
     */
    private fun subscribeWirelessChimeChange() = viewModelScope.launch(dispatcherIO) {
        val isAvailable = wirelessChimeInteractor.wirelessChimeAvailable(naturalId, houseId)

        _wirelessChimeAvailable.value = isAvailable
    }

    // User actions
    fun setLedEnabled(enabled: Boolean) = viewModelScope.launch(dispatcherIO) {
        // Loading is replaced when isLedEnabled emits. A failed write is logged and the previous
        // state is restored.
        val previous = _ledEnabled.value
        // Setting Loading first lets the view show the write as pending. Because Loading differs
        // from any Success, the next isLedEnabled emission always replaces it.
        _ledEnabled.value = UiSettingState.Loading
        try {
            ledInteractor.setLedEnabled(naturalId, enabled)
        } catch (e: Throwable) {
            Timber.w(e)
            _ledEnabled.value = previous
        }
    }

    /**
     * Example: state Success(5), setSpeakerVolume(8) throws, and the state returns to Success(5).
     * If it succeeds, the state stays Loading until getSpeakerVolume emits 8 or another
     * non-negative value.
     */
    fun setSpeakerVolume(value: Int) = viewModelScope.launch(dispatcherIO) {
        // Loading is replaced by a non-negative value from getSpeakerVolume. A failed write
        // is logged and the previous state is restored.
        val previous = _speakerVolume.value
        _speakerVolume.value = UiSettingState.Loading
        try {
            speakerVolumeInteractor.setSpeakerVolume(naturalId, houseId, value)
        } catch (e: Throwable) {
            Timber.w(e)
            _speakerVolume.value = previous
        }
    }

    fun setTimeZone(timeZone: Int) = viewModelScope.launch(dispatcherIO) {
        // A failed setTimeZone is logged and the previous state is restored.
        val previous = _timeZoneIndex.value
        // If the time zone was never loaded, previous is Loading, so a failed write leaves it at
        // Loading.
        _timeZoneIndex.value = UiSettingState.Loading

        try {
            // On success the new index arrives through subscribeTimeZoneIndex, and only if that
            // collection is running.
            timeZoneChangingInteractor.setTimeZone(naturalId, houseId, timeZone)
        } catch (e: Throwable) {
            Timber.w(e)
            _timeZoneIndex.value = previous
        }
    }
}
