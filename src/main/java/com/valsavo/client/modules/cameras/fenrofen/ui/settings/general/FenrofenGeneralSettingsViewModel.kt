/*
 * Exposes a camera's LED and speaker-volume settings to the UI as flows and sends user changes
 * back through interactors that share one connection manager. On creation it starts two
 * independent checks: whether the LED is available and whether speaker volume is supported. Only
 * when a check returns true does it start observing the matching live value. Results go into
 * private MutableStateFlows that back the public flows. All work runs in viewModelScope.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.general

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenLedAvailabilityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenLedInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenSpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.MiariCapabilityInteractor

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

import org.koin.core.component.inject

import timber.log.Timber

class FenrofenGeneralSettingsViewModel : ViewModel() {

    private val connectionManagerLazy: Lazy<FenrofenConnectionManager> = Di.inject()
    private val connectionManager: FenrofenConnectionManager
        get() = connectionManagerLazy.value

    /**
     * Reading connectionManager here resolves the lazy injection during construction, so all four
     * interactors get the same instance.
     */
    private val ledAvailabilityInteractor = FenrofenLedAvailabilityInteractor(connectionManager)
    private val capabilityInteractor = MiariCapabilityInteractor(connectionManager)
    private val ledInteractor = FenrofenLedInteractor(connectionManager)
    private val speakerVolumeInteractor = FenrofenSpeakerVolumeInteractor(connectionManager)

    /**
     * A null value means the check has not finished. The public flows drop it with filterNotNull,
     * so collectors see nothing until a real value arrives.
     */
    private val ledAvailableState = MutableStateFlow<Boolean?>(null)
    private val ledEnabledState = MutableStateFlow<Boolean?>(null)

    private val speakerCapableState = MutableStateFlow<Boolean?>(null)
    /**
     * Unlike the others, this starts at 0 and is exposed unfiltered. Collectors see 0 before the
     * device value arrives, and keep seeing it if the speaker is unsupported.
     */
    private val speakerVolumeState = MutableStateFlow(0)


    val ledAvailable: Flow<Boolean>
        get() = ledAvailableState.filterNotNull()
    val ledEnabled: Flow<Boolean>
        get() = ledEnabledState.filterNotNull()

    val speakerCapable: Flow<Boolean>
        get() = speakerCapableState.filterNotNull()
    val speakerVolume: Flow<Int>
        get() = speakerVolumeState

    init {
        subscribeLed()
        subscribeSpeaker()
    }

    private fun subscribeLed() = viewModelScope.launch {
        val ledAvailable = ledAvailabilityInteractor.isLedAvailable()
        ledAvailableState.value = ledAvailable
        // If the LED is unavailable, ledEnabledState stays null, so ledEnabled never emits.
        if (ledAvailable) {
            subscribeLedEnabled()
        }
    }

    private fun subscribeLedEnabled() {
        ledInteractor
            .observeLedEnabled()
            .mapLatest { ledEnabled ->
                ledEnabledState.value = ledEnabled
            }
            .catch {
                // After catch handles an error the flow completes, so one failure stops all
                // further LED updates for this view model.
                Timber.e(it)
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeSpeaker() = viewModelScope.launch {
        val supportSpeaker = capabilityInteractor.isSpeakerVolumeSupported()
        speakerCapableState.value = supportSpeaker
        if (supportSpeaker) {
            subscribeSpeakerVolume()
        }
    }

    private fun subscribeSpeakerVolume() {
        speakerVolumeInteractor
            .getSpeakerVolume()
            .mapLatest { volume ->
                speakerVolumeState.value = volume
            }
            .catch {
                Timber.e(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * This writes to the device only and does not touch ledEnabledState. The UI value changes only
     * if observeLedEnabled emits.
     */
    fun setLedEnabled(enabled: Boolean) = viewModelScope.launch {
        try {
            ledInteractor.setLedEnabled(enabled)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * The value is passed on unchanged, with no range check here.
     */
    fun setSpeakerVolume(value: Int) = viewModelScope.launch {
        try {
            speakerVolumeInteractor.setSpeakerVolume(value)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    private fun setDateTime() = viewModelScope.launch {
    }

}
