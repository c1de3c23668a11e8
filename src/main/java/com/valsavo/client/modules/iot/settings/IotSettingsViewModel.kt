/*
 * Shows and edits the settings of one IoT item in a house: its name, hidden, favorite and
 * notification flags, plus whether the active house grants full access. On creation it subscribes
 * to four interactor flows and copies each value into a state flow. It then combines those with
 * active-house changes into view states sent to a conflated channel, which getViewState exposes.
 * The change methods write the inverted current value through the interactors without touching the
 * local state, and updateUI resends the last combined state.
 */
package com.valsavo.client.modules.iot.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.entities_utils.hasFullAccess
import com.valsavo.client.modules.iot.interactor.IOTFavoriteInteractor
import com.valsavo.client.modules.iot.interactor.IOTHideInteractor
import com.valsavo.client.modules.iot.interactor.IOTNameInteractor
import com.valsavo.client.modules.iot.interactor.IOTNotificationInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class IotSettingsViewModel(
    private val naturalId: String,
    private val idV5: String,
    private val houseIdV5: String,
    private val nameInteractor: IOTNameInteractor,
    private val hideInteractor: IOTHideInteractor,
    private val favoriteInteractor: IOTFavoriteInteractor,
    private val notificationInteractor: IOTNotificationInteractor,
    private val houseManager: HouseManager,
) : ViewModel() {

    /**
     * These defaults (empty name, not hidden, not favorite, notifications on) apply until the
     * matching interactor emits.
     */
    private val nameState = MutableStateFlow("")
    private val hiddenState = MutableStateFlow(false)
    private val favoriteState = MutableStateFlow(false)
    private val notificationState = MutableStateFlow(true)
    /**
     * Last combined state, kept for updateUI; while it is null, updateUI sends nothing.
     */
    private var currentState: IotSettingsViewState? = null

    // Capacity -1 is a conflated channel: only the latest state is kept.
    private val viewStateChannel = Channel<IotSettingsViewState>(-1)
    /**
     * receiveAsFlow hands each state to a single collector, so two collectors would split the
     * states between them.
     */
    private val viewStateFlow = viewStateChannel.receiveAsFlow()

    init {
        viewModelScope.launch(dispatcherIO) {
            // A null name becomes "", so the view never gets null.
            nameInteractor.getName(naturalId, houseIdV5)
                .onEach { nameState.value = it.orEmpty() }
                .launchIn(viewModelScope)
            hideInteractor.isHidden(naturalId, houseIdV5)
                .onEach { hiddenState.value = it }
                .launchIn(viewModelScope)
            favoriteInteractor.isFavorite(naturalId, houseIdV5)
                .onEach { favoriteState.value = it }
                .launchIn(viewModelScope)
            notificationInteractor.isNotificationEnabled(naturalId, houseIdV5)
                .onEach { notificationState.value = it }
                .launchIn(viewModelScope)

            // The four state flows already hold values, so the first state appears as soon as
            // activeHouseChanges emits; a null house gives full access false.
            combine(nameState, hiddenState, favoriteState, notificationState, houseManager.activeHouseChanges()) { name, hidden, favorite, notification, house ->
                currentState = IotSettingsViewState(name, house?.hasFullAccess() == true, hidden, favorite, notification)
                // On a conflated channel trySend does not fail while the channel is open; an
                // unread state is replaced.
                viewStateChannel.trySend(IotSettingsViewState(name, house?.hasFullAccess() == true, hidden, favorite, notification))
            }
                .flowOn(dispatcherIO)
                .launchIn(viewModelScope)
        }
    }

    fun getViewState(): Flow<IotSettingsViewState> = viewStateFlow

    /**
     * Inverts the cached value, so a toggle before the first load writes true.
     */
    fun changeFavoriteState(): Job = viewModelScope.launch(dispatcherIO) {
        favoriteInteractor.setFavorite(naturalId, idV5, houseIdV5, !favoriteState.value)
    }

    fun changeHiddenState(): Job = viewModelScope.launch(dispatcherIO) {
        hideInteractor.setHide(naturalId, idV5, houseIdV5, !hiddenState.value)
    }

    fun changeName(name: String): Job = viewModelScope.launch(dispatcherIO) {
        nameInteractor.setName(naturalId, idV5, houseIdV5, name)
    }

    fun changeNotificationState(): Job = viewModelScope.launch(dispatcherIO) {
        notificationInteractor.setNotification(naturalId, !notificationState.value)
    }

    fun updateUI() {
        // Resends the latest state, for example to a collector that attached after it was sent.
        currentState?.let { viewStateChannel.trySend(it) }
    }
}
