/*
 * Shows one crane channel's icon, name, manual offset and invert flag to a settings screen as
 * read-only state flows, and writes a new manual offset back. On creation it asks the interactor
 * for four flows, each keyed by naturalId, houseId and channel "0". It collects them in
 * viewModelScope on the IO dispatcher and copies every emission into a private mutable flow. An
 * error in one flow is logged and ends only that collection. All collection stops when the view
 * model is cleared.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.devices.interactor.CraneStateInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class CalibrationDriveViewModel(
    private val naturalId: String,
    private val houseId: Int,
    private val stateInteractor: CraneStateInteractor,
) : ViewModel() {

    /**
     * These hold 0, "", 0 and false until each source flow first emits.
     */
    private val mutableImage = MutableStateFlow(0)
    private val mutableName = MutableStateFlow("")
    private val mutableOffsetManualState = MutableStateFlow(0)
    private val mutableInvert = MutableStateFlow(false)

    val image: StateFlow<Int> = mutableImage.asStateFlow()
    val name: StateFlow<String> = mutableName.asStateFlow()
    val offsetManualState: StateFlow<Int> = mutableOffsetManualState.asStateFlow()
    val invert: StateFlow<Boolean> = mutableInvert.asStateFlow()

    init {
        viewModelScope.launch {
            val stateIcon = stateInteractor.getIcon(naturalId, houseId, "0")
            // launchIn returns at once, so each collector runs on its own and the next getter is
            // called without waiting for emissions.
            stateIcon
                .flowOn(dispatcherIO)
                .onEach { i ->
                    mutableImage.value = i
                }
                .catch { e -> Timber.w(e) }
                .launchIn(viewModelScope)

            val stateName = stateInteractor.getName(naturalId, houseId, "0")
            stateName
                .flowOn(dispatcherIO)
                .onEach { n ->
                    mutableName.value = n
                }
                .catch { e -> Timber.w(e) }
                .launchIn(viewModelScope)

            val stateOffsetManual =
                stateInteractor.getManualOffsetValueState(naturalId, houseId, "0")
            stateOffsetManual
                .flowOn(dispatcherIO)
                .onEach { m ->
                    mutableOffsetManualState.value = m ?: 0
                }
                .catch { e -> Timber.w(e) }
                .launchIn(viewModelScope)

            val stateInvert =
                stateInteractor.getStateInvertCrane(naturalId, houseId, "0")
            stateInvert
                .flowOn(dispatcherIO)
                .onEach { i ->
                    mutableInvert.value = i ?: false
                }
                .catch { e -> Timber.w(e) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * No channel argument is passed here. offsetManualState changes only when the interactor's
     * offset flow emits the stored value.
     */
    fun setOffsetValueCrane(offsetValue: Int) {
        viewModelScope.launch {
            stateInteractor.setManualOffsetValueState(naturalId, houseId, offsetValue)
        }
    }
}
