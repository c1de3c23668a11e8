/*
 * Exposes the wireless chime settings of one device, identified by naturalId, as four StateFlows
 * of UiSettingState, each starting at Loading. The enable flag, melody index and volume follow
 * interactor flows subscribed at construction. The chime status is fetched once through a
 * callback, and fetched again after each bind or unbind attempt. Each setter first puts its state
 * to Loading and lets the next emission or status refetch replace it; the enable and melody
 * setters also put back the saved value when the interactor reports an error.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWirelessChimeInteractor
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class FenrofenWirelessChimeSettingsViewModel(
    private val naturalId: String,
) : ViewModel() {

    /**
     * Koin-backed delegate: the interactor is resolved on its first read, which happens inside the
     * coroutines started from init.
     */
    private val interactorLazy: FenrofenWirelessChimeInteractor by Di.inject()

    private val interactor: FenrofenWirelessChimeInteractor
        get() = interactorLazy

    /**
     * Each private mutable flow is written only by this class, and the UI reads the read-only view
     * declared beside it.
     */
    private val enableWirelessChimeInt: MutableStateFlow<UiSettingState<Boolean>> =
        MutableStateFlow(UiSettingState.Loading)
    val enableWirelessChimeState: StateFlow<UiSettingState<Boolean>> = enableWirelessChimeInt.asStateFlow()

    private val wirelessChimeMelodyInt: MutableStateFlow<UiSettingState<Int>> =
        MutableStateFlow(UiSettingState.Loading)
    val wirelessChimeMelody: StateFlow<UiSettingState<Int>> = wirelessChimeMelodyInt.asStateFlow()

    private val wirelessChimeVolumeInt: MutableStateFlow<UiSettingState<Int>> =
        MutableStateFlow(UiSettingState.Loading)
    val wirelessChimeVolume: StateFlow<UiSettingState<Int>> = wirelessChimeVolumeInt.asStateFlow()

    private val wirelessChimeStatInt: MutableStateFlow<UiSettingState<Boolean>> =
        MutableStateFlow(UiSettingState.Loading)
    val wirelessChimeStatus: StateFlow<UiSettingState<Boolean>> = wirelessChimeStatInt.asStateFlow()

    /**
     * Each call starts its own coroutine, so construction does not wait for any result, and the
     * order only sets which launch is queued first.
     */
    init {
        subscribeEnableWirelessChime()
        subscribeWirelessChimeMelody()
        subscribeWirelessChimeVolume()
        updateWirelessChimeStatus()
    }

    /**
     * The outer coroutine on dispatcherIO only obtains the flow, and launchIn starts the real
     * collector as a separate viewModelScope job. So the returned Job completes at once, and
     * cancelling it does not stop collection. On an exception, catch logs it and collection ends,
     * leaving the state at its last value, or at Loading if nothing was emitted.
     */
    private fun subscribeEnableWirelessChime(): Job =
        viewModelScope.launch(dispatcherIO) {
            interactor.getEnableWirelessChime()
                .onEach { enableWirelessChimeInt.value = UiSettingState.Success(it) }
                .catch { t -> Timber.w(t) }
                .launchIn(viewModelScope)
        }

    private fun subscribeWirelessChimeMelody(): Job =
        viewModelScope.launch(dispatcherIO) {
            interactor.getWirelessChimeMelodyIndex()
                .onEach { wirelessChimeMelodyInt.value = UiSettingState.Success(it) }
                .catch { t -> Timber.w(t) }
                .launchIn(viewModelScope)
        }

    private fun subscribeWirelessChimeVolume(): Job =
        viewModelScope.launch(dispatcherIO) {
            interactor.getWirelessChimeMelodyVolume()
                .onEach { wirelessChimeVolumeInt.value = UiSettingState.Success(it) }
                .catch { t -> Timber.w(t) }
                .launchIn(viewModelScope)
        }

    /**
     * One-shot read: the status arrives through a callback rather than a flow, so it has to be
     * called again whenever binding changes.
     */
    private fun updateWirelessChimeStatus(): Job =
        viewModelScope.launch(dispatcherIO) {
            interactor.getChimeStatus(naturalId) { status ->
                wirelessChimeStatInt.value = UiSettingState.Success(status)
            }
        }

    fun addWirelessChime(): Job =
        viewModelScope.launch {
            // Loading hides the old status while binding runs. Both callbacks refetch the status,
            // so the state leaves Loading whether binding succeeds or fails.
            wirelessChimeStatInt.value = UiSettingState.Loading

            interactor.bindWirelessChime(
                {
                    updateWirelessChimeStatus()
                    Timber.tag("Fenrofen").e("error bindWirelessChime - $it")
                },
                {
                    Timber.tag("Fenrofen").e("success bindWirelessChime")
                    updateWirelessChimeStatus()
                },
            )
        }

    fun deleteWirelessChimes(): Job =
        viewModelScope.launch {
            // As in addWirelessChime, Loading lasts until the status refetch started by either
            // callback reports back.
            wirelessChimeStatInt.value = UiSettingState.Loading

            interactor.unbindWirelessChime(
                {
                    updateWirelessChimeStatus()
                    Timber.tag("Fenrofen").e("error unbindWirelessChime - $it")
                },
                {
                    Timber.tag("Fenrofen").e("success unbindWirelessChime")
                    updateWirelessChimeStatus()
                },
            )
        }

    /**
     * After Loading, Success comes only from the enableWirelessChime subscription. The error
     * callback logs and restores the previous state.
     */
    fun enableWirelessChime(enable: Boolean): Job =
        viewModelScope.launch {
            // Captured before Loading. If no value has arrived yet, this is Loading, so a failed
            // set leaves the switch in Loading.
            val previous = enableWirelessChimeInt.value
            enableWirelessChimeInt.value = UiSettingState.Loading
            interactor.setEnableWirelessChime(enable) {
                enableWirelessChimeInt.value = previous
                Timber.tag("Fenrofen").e("error enableWirelessChime - $it")
            }
        }

    /**
     * Indexes 0 to 3 share this pattern: no Success is written here, the new index appears only
     * when the melody subscription emits it, and errors restore the saved state.
     */
    fun melody0Enable(): Job =
        viewModelScope.launch {
            val previous = wirelessChimeMelodyInt.value
            wirelessChimeMelodyInt.value = UiSettingState.Loading

            interactor.setWirelessChimeMelodyIndex(0) {
                wirelessChimeMelodyInt.value = previous
                Timber.tag("Fenrofen").e("error melody0Enable - $it")
            }
        }

    fun melody1Enable() =
        viewModelScope.launch {
            val previous = wirelessChimeMelodyInt.value
            wirelessChimeMelodyInt.value = UiSettingState.Loading

            interactor.setWirelessChimeMelodyIndex(1) {
                wirelessChimeMelodyInt.value = previous
                Timber.tag("Fenrofen").e("error melody1Enable - $it")
            }
        }

    fun melody2Enable() =
        viewModelScope.launch {
            val previous = wirelessChimeMelodyInt.value
            wirelessChimeMelodyInt.value = UiSettingState.Loading

            interactor.setWirelessChimeMelodyIndex(2) {
                wirelessChimeMelodyInt.value = previous
                Timber.tag("Fenrofen").e("error melody2Enable - $it")
            }
        }

    fun melody3Enable() =
        viewModelScope.launch {
            val previous = wirelessChimeMelodyInt.value
            wirelessChimeMelodyInt.value = UiSettingState.Loading

            interactor.setWirelessChimeMelodyIndex(3) {
                wirelessChimeMelodyInt.value = previous
                Timber.tag("Fenrofen").e("error melody3Enable - $it")
            }
        }

    fun switchMelodyVolume(volume: Int) =
        viewModelScope.launch {
            // No previous value is kept here, so after an error the state stays Loading until the
            // volume subscription emits again.
            wirelessChimeVolumeInt.value = UiSettingState.Loading
            interactor.setWirelessChimeMelodyVolume(volume) {
                Timber.tag("Fenrofen").e("error switchMelodyVolume - $it")
            }
        }
}
