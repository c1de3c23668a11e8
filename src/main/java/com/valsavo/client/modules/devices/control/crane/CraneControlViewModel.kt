/*
 * Holds what the crane screen shows for one device, found by naturalId and houseId, and exposes it
 * as read-only flows. On creation it subscribes to the interactor's state, icon and name flows on
 * the IO dispatcher and copies each emission into its mutable flow. It then sets the access flag
 * from the active house. The open, close and clean commands set a placeholder state locally before
 * sending the command, and a later state emission replaces it.
 */
package com.valsavo.client.modules.devices.control.crane

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.devices.interactor.CraneStateInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

internal class CraneControlViewModel(
    private val naturalId: String,
    private val houseId: Int,
    private val stateInteractor: CraneStateInteractor,
) : ViewModel() {

    private val houseManager: HouseManager by Di.inject()

    /**
     * These starting values are what the screen shows until the first emissions arrive.
     */
    private val mutableImage = MutableStateFlow(0)
    private val mutableName = MutableStateFlow("")
    private val mutableState = MutableStateFlow(0)
    private val mutableAccessOpenSetting = MutableStateFlow(true)

    val image: StateFlow<Int> = mutableImage.asStateFlow()
    val name: StateFlow<String> = mutableName.asStateFlow()
    val state: StateFlow<Int> = mutableState.asStateFlow()
    val accessOpenSetting: StateFlow<Boolean> = mutableAccessOpenSetting.asStateFlow()

    init {
        viewModelScope.launch {
            stateInteractor.getState(naturalId, houseId)
                .flowOn(dispatcherIO)
                .distinctUntilChanged()
                .onEach { mutableState.value = it }
                .catch { Timber.w(it) }.launchIn(viewModelScope)

            stateInteractor.getIcon(naturalId, houseId, "0")
                .flowOn(dispatcherIO)
                .onEach { mutableImage.value = it }
                .catch { Timber.w(it) }.launchIn(viewModelScope)

            stateInteractor.getName(naturalId, houseId, "0")
                .flowOn(dispatcherIO)
                .onEach { mutableName.value = it }
                .catch { Timber.w(it) }.launchIn(viewModelScope)

            // This runs as soon as the three launchIn calls return, without waiting for any
            // emission.
            mutableAccessOpenSetting.value = houseManager.requireActiveHouse().isExtendedGuestOrOwner()
        }
    }

    // Shows a transitional state until the device reports its new one
    fun open() = viewModelScope.launch {
        if (mutableState.value == 0)
            mutableState.value = 4
        stateInteractor.open(naturalId, houseId)
    }

    fun close() = viewModelScope.launch {
        // The placeholder is written only when the state is 0, but the command is sent in every
        // case.
        if (mutableState.value == 0)
            mutableState.value = 3
        stateInteractor.close(naturalId, houseId)
    }

    fun clean() = viewModelScope.launch {
        if (mutableState.value == 0)
            mutableState.value = 5
        stateInteractor.clean(naturalId, houseId)
    }
}
