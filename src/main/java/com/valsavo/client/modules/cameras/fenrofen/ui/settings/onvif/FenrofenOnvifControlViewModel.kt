package com.valsavo.client.modules.cameras.fenrofen.ui.settings.onvif

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenOnvifInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenModeOnvif
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the Fenrofen camera's ONVIF settings.
 *
 * Mirrors the interactor's IP, password and ONVIF-enabled flows into local
 * state flows and forwards password and toggle changes to [FenrofenOnvifInteractor].
 */
class FenrofenOnvifControlViewModel(
    private val interactor: FenrofenOnvifInteractor,
) : ViewModel() {

    /**
     * Null means the interactor has not emitted yet; the public getters filter it out, so
     * collectors wait for the first real value.
     */
    private val ipFlow = MutableStateFlow<String?>(null)
    private val onvifEnabledFlow = MutableStateFlow<Boolean?>(null)
    private val passwordFlow = MutableStateFlow<String?>(null)

    init {
        // Each mirror collects in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            interactor.ip.onEach { ipFlow.value = it }.launchIn(viewModelScope)
        }
        viewModelScope.launch {
            interactor.password.onEach { passwordFlow.value = it }.launchIn(viewModelScope)
        }
        viewModelScope.launch {
            interactor.onvifEnabled.onEach { onvifEnabledFlow.value = it }.launchIn(viewModelScope)
        }
    }

    /**
     * Every read builds a new filtered flow over the same StateFlow, so a late collector gets the
     * latest known value at once.
     */
    val ip: Flow<String>
        get() = ipFlow.filterNotNull()

    val password: Flow<String>
        get() = passwordFlow.filterNotNull()

    /**
     * @return Flow with the ONVIF-enabled state, emitting only once a value is known.
     */
    val onvifEnabled: Flow<Boolean>
        get() = onvifEnabledFlow.filterNotNull()

    /**
     * Sets a new ONVIF password on the device; failures are only logged.
     *
     * @param newPassword New password, forwarded as-is to the interactor.
     */
    fun changePassword(newPassword: String): Job = viewModelScope.launch {
        // A failed call changes no local state; the shown password changes only when the
        // interactor emits.
        runCatching { interactor.setPassword(newPassword) }
            .onFailure { Timber.w(it) }
    }

    /**
     * Updates the ONVIF-enabled state and reports the change to analytics on success.
     *
     * @param naturalId Camera's naturalId, used for analytics.
     * @param houseId House id, used for analytics.
     * @param enabled New state.
     */
    fun setOnvifEnabled(naturalId: String, houseId: Int, enabled: Boolean): Job = viewModelScope.launch {
        // Analytics is sent only when setEnabled returns without throwing.
        runCatching { interactor.setEnabled(enabled) }
            .onSuccess { FirebaseAnalytics.logFenrofenModeOnvif(naturalId, houseId, enabled) }
            .onFailure { Timber.w(it) }
    }
}
