/*
 * Exposes a camera's noise-alarm and motion-alarm settings to the UI as nullable state flows, and
 * sends user changes to the device. On construction it asks each availability interactor once.
 * Only when a feature reports available does it start collecting that feature's enabled and
 * sensitivity streams into the matching states. Each state starts as null, meaning not yet known.
 * Setters run in the view model scope and log failures instead of propagating them, and every
 * coroutine here ends when the view model is cleared.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenMotionAlarmAvailabilityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenMotionAlarmInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenMotionAlarmSensitivityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenNoiseAlarmAvailabilityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenNoiseAlarmInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenNoiseAlarmSensitivityInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * All six interactors share the single injected connection manager; the view model only routes
 * values between them and its state flows.
 */
class FenrofenSecuritySettingsViewModel : ViewModel() {
    // di
    // Declared first: the interactors below read it while the view model is constructed.
    private val connectionManager : FenrofenConnectionManager by Di.inject()

    // Interactors
    private val noiseAlarmAvailabilityInteractor: FenrofenNoiseAlarmAvailabilityInteractor =
        FenrofenNoiseAlarmAvailabilityInteractor(connectionManager)
    /**
     * Each interactor is created directly, so it lives exactly as long as this view model.
     */
    private val noiseAlarmInteractor: FenrofenNoiseAlarmInteractor =
        FenrofenNoiseAlarmInteractor(connectionManager)
    private val noiseAlarmSensitivityInteractor: FenrofenNoiseAlarmSensitivityInteractor =
        FenrofenNoiseAlarmSensitivityInteractor(connectionManager)
    private val motionAlarmAvailabilityInteractor: FenrofenMotionAlarmAvailabilityInteractor =
        FenrofenMotionAlarmAvailabilityInteractor(connectionManager)
    private val motionAlarmInteractor: FenrofenMotionAlarmInteractor =
        FenrofenMotionAlarmInteractor(connectionManager)
    private val motionAlarmSensitivityInteractor: FenrofenMotionAlarmSensitivityInteractor =
        FenrofenMotionAlarmSensitivityInteractor(connectionManager)

    // states
    private val noiseAlarmAvailableState = MutableStateFlow<Boolean?>(null)
    /**
     * The enabled and sensitivity states stay null when the matching availability check returns
     * false, so the UI can tell "unknown" apart from "off".
     */
    private val noiseAlarmEnabledState = MutableStateFlow<Boolean?>(null)
    private val noiseAlarmSensitivityState = MutableStateFlow<Int?>(null)
    private val motionAlarmAvailableState = MutableStateFlow<Boolean?>(null)
    private val motionAlarmEnabledState = MutableStateFlow<Boolean?>(null)
    private val motionAlarmSensitivityState = MutableStateFlow<Int?>(null)

    // init
    init {
        // The two checks run as separate coroutines, so neither waits for the other and their
        // results may arrive in either order.
        subscribeNoiseAlarmAvailability()
        subscribeMotionAlarmAvailability()
    }

    // subscription
    private fun subscribeMotionAlarmAvailability(): Job = viewModelScope.launch {
        // Availability is stored before the streams start, so collectors see the feature as
        // available before any enabled or sensitivity value arrives.
        motionAlarmAvailabilityInteractor.isMotionAlarmAvailable().also { isAvailable ->
            motionAlarmAvailableState.value = isAvailable
            // When false, no streams are collected and the enabled and sensitivity states keep
            // their null.
            if (isAvailable) {
                subscribeMotionAlarmEnabled()
                subscribeMotionAlarmSensitivity()
            }
        }
    }
    private fun subscribeMotionAlarmEnabled() {
        // The catch sits after onEach, so an upstream error is logged and ends this collection,
        // and the state keeps its last value with no retry.
        motionAlarmInteractor.getMotionAlarmEnabled()
            .onEach { motionAlarmEnabledState.value = it }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }
    /**
     * Same pattern as the enabled stream: a failure stops updates without clearing the stored
     * sensitivity.
     */
    private fun subscribeMotionAlarmSensitivity() {
        motionAlarmSensitivityInteractor.getSensitivity()
            .onEach { motionAlarmSensitivityState.value = it }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }
    /**
     * Mirrors the motion check, with noise interactors and states.
     */
    private fun subscribeNoiseAlarmAvailability(): Job = viewModelScope.launch {
        noiseAlarmAvailabilityInteractor.noiseAlarmAvailable().also { isAvailable ->
            noiseAlarmAvailableState.value = isAvailable
            if (isAvailable) {
                subscribeNoiseAlarmEnabled()
                subscribeNoiseAlarmSensitivity()
            }
        }
    }
    /**
     * Started only from the noise availability coroutine after a true result.
     */
    private fun subscribeNoiseAlarmEnabled() {
        noiseAlarmInteractor.noiseAlarmEnabled()
            .onEach { noiseAlarmEnabledState.value = it }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }
    /**
     * Like the enabled stream, an error here is logged once and collection stops.
     */
    private fun subscribeNoiseAlarmSensitivity() {
        noiseAlarmSensitivityInteractor.getSensitivity()
            .onEach { noiseAlarmSensitivityState.value = it }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }

    // actions
    fun setMotionAlarmSensitivity(sensitivity: Int): Job = viewModelScope.launch {
        // Logs the requested value before the device call, whatever its outcome.
        Timber.d("setMotionAlarmSensitivity $sensitivity")
        // A failed write is only logged. No state is touched here, so the shown value changes only
        // if the getter stream later emits it.
        runCatching {
            motionAlarmSensitivityInteractor.setSensitivity(sensitivity)
        }.onFailure {
            Timber.e(it)
        }
    }
    /**
     * Same pattern as the sensitivity setter, without the debug log.
     */
    fun setMotionAlarmEnabled(enabled: Boolean): Job = viewModelScope.launch {
        runCatching {
            motionAlarmInteractor.setMotionAlarmEnabled(enabled)
        }.onFailure {
            Timber.e(it)
        }
    }
    /**
     * A failure leaves noiseAlarmEnabledState unchanged and is only logged.
     */
    fun setNoiseAlarmEnabled(enabled: Boolean): Job = viewModelScope.launch {
        runCatching {
            noiseAlarmInteractor.setNoiseAlarmEnabled(enabled)
        }.onFailure {
            Timber.e(it)
        }
    }
    /**
     * Logged and guarded like the motion sensitivity setter.
     */
    fun setNoiseAlarmSensitivity(sensitivity: Int): Job = viewModelScope.launch {
        Timber.d("setNoiseAlarmSensitivity $sensitivity")
        runCatching {
            noiseAlarmSensitivityInteractor.setSensitivity(sensitivity)
        }.onFailure {
            Timber.e(it)
        }
    }

    // getters
    fun getMotionAlarmAvailableFlow(): Flow<Boolean?> = motionAlarmAvailableState.asStateFlow()
    /**
     * Read-only views: callers cannot write, and a new collector gets the current value at once,
     * null included.
     */
    fun getMotionAlarmEnabledFlow(): Flow<Boolean?> = motionAlarmEnabledState.asStateFlow()
    fun getMotionAlarmSensitivityFlow(): Flow<Int?> = motionAlarmSensitivityState.asStateFlow()

    /**
     * Returns false once the noise check finishes and the feature is absent, and null while the
     * check is still pending.
     */
    fun getNoiseAlarmAvailableFlow(): Flow<Boolean?> = noiseAlarmAvailableState.asStateFlow()
    fun getNoiseAlarmEnabledFlow(): Flow<Boolean?> = noiseAlarmEnabledState.asStateFlow()
    fun getNoiseAlarmSensitivityFlow(): Flow<Int?> = noiseAlarmSensitivityState.asStateFlow()
}
