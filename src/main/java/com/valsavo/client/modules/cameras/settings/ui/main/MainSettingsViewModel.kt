/*
 * Holds the state shown on a camera's main settings screen and passes user edits to per-setting
 * interactors, all keyed by naturalId and houseId. The init block starts coroutines in
 * viewModelScope on dispatcherIO. Name, room, hidden and favorite are collected continuously from
 * interactor flows into private MutableStateFlows, while auto-track availability and the owner and
 * limited-access flags are read once. The UI observes read-only views of these states. The toggle
 * methods send the negation of the cached value, so they rely on the subscriptions having
 * delivered a value first, and a successful remove emits on finish.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.modules.cameras.settings.interactor.main.IFavoriteInteractor
import com.valsavo.client.modules.cameras.settings.interactor.main.IHideInteractor
import com.valsavo.client.modules.cameras.settings.interactor.main.INameInteractor
import com.valsavo.client.modules.cameras.settings.interactor.main.IRemoveInteractor
import com.valsavo.client.modules.cameras.settings.interactor.main.IRoomInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAutoTrackInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class MainSettingsViewModel(
    private val naturalId: String,
    private val houseId: Int,

    private val nameInteractor: INameInteractor,
    private val roomInteractor: IRoomInteractor,
    private val hideInteractor: IHideInteractor,
    private val favoriteInteractor: IFavoriteInteractor,
    private val removeInteractor: IRemoveInteractor,
    private val autoTrackInteractor: IAutoTrackInteractor,

    private val cameraType: CameraUIConverter.CameraType,
) : ViewModel() {

    /**
     * Resolved through the Koin delegate on first access rather than at construction.
     */
    private val houseManager: HouseManager by Di.inject()

    private val autoTrackAvailableState = MutableStateFlow(false)
    val autoTrackAvailable: StateFlow<Boolean> = autoTrackAvailableState.asStateFlow()

    /**
     * Capacity 1 lets the single send after removal complete without suspending even if no
     * collector is attached yet; receiveAsFlow hands each value to only one collector.
     */
    private val removeSignal = Channel<Boolean>(1)
    /**
     * Only true is ever sent, so the filter passes every signal through.
     */
    val finish: Flow<Boolean> = removeSignal.receiveAsFlow().filter { it }

    private val favoriteState = MutableStateFlow(false)
    val isFavorite: Flow<Boolean> = favoriteState.asStateFlow()

    private val hiddenState = MutableStateFlow(false)
    val isHidden: Flow<Boolean> = hiddenState.asStateFlow()

    private val ownerHomeState = MutableStateFlow(false)
    val isOwnerHome: Flow<Boolean> = ownerHomeState.asStateFlow()

    /**
     * A null initial value plus filterNotNull means name emits nothing until the interactor
     * delivers a real value, instead of showing a placeholder.
     */
    private val nameState = MutableStateFlow<String?>(null)
    val name: Flow<String> = nameState.asStateFlow().filterNotNull()

    private val roomState = MutableStateFlow<String?>(null)
    val room: Flow<String> = roomState.asStateFlow().filterNotNull()

    private val hasLimitedAccessState = MutableStateFlow(false)
    val hasLimitedAccess: Flow<Boolean> = hasLimitedAccessState.asStateFlow()

    init {
        subscribeName()
        subscribeRoom()
        subscribeVisible()
        subscribeFavorite()
        subscribeOwnerHomeState()
        subscribeAutoTrack()
        subscribeHasLimitedAccess()
    }

    private fun subscribeAutoTrack(): Job =
        viewModelScope.launch(dispatcherIO) {
            // Read once, not observed; the flag stays false until this call returns.
            autoTrackAvailableState.value = autoTrackInteractor.autoTrackAvailable(naturalId, houseId)
        }

    private fun subscribeFavorite(): Job =
        viewModelScope.launch(dispatcherIO) {
            favoriteInteractor.isFavorite(naturalId, houseId).collect { isFavorite ->
                favoriteState.value = isFavorite
            }
        }

    private fun subscribeHasLimitedAccess(): Job =
        viewModelScope.launch(dispatcherIO) {
            // If there is no active house, the flag keeps its initial false; otherwise it is the
            // inverse of ownerHomeState.
            houseManager.getActiveHouse()?.let { hasLimitedAccessState.value = !it.isOwner() }
        }

    private fun subscribeName(): Job =
        viewModelScope.launch(dispatcherIO) {
            nameInteractor.getName(naturalId, houseId).collect { name ->
                nameState.value = name
            }
        }

    private fun subscribeOwnerHomeState(): Job =
        viewModelScope.launch(dispatcherIO) {
            houseManager.getActiveHouse()?.let { ownerHomeState.value = it.isOwner() }
        }

    private fun subscribeRoom(): Job =
        viewModelScope.launch(dispatcherIO) {
            roomInteractor.getRoom(naturalId, houseId).collect { room ->
                roomState.value = room
            }
        }

    private fun subscribeVisible(): Job =
        viewModelScope.launch(dispatcherIO) {
            hideInteractor.isHidden(naturalId, houseId).collect { isHidden ->
                hiddenState.value = isHidden
            }
        }

    fun changeFavoriteState(): Job =
        viewModelScope.launch(dispatcherIO) {
            // favoriteState is not written here and changes only when the interactor's flow emits.
            // If that flow has not emitted yet, the initial false makes this call set the favorite
            // to true.
            favoriteInteractor.setFavorite(naturalId, houseId, !favoriteState.value)
        }

    fun changeHiddenState(): Job =
        viewModelScope.launch(dispatcherIO) {
            // Same pattern as the favorite toggle: the negated cached value is sent, and
            // hiddenState updates only through subscribeVisible.
            hideInteractor.setHide(naturalId, houseId, !hiddenState.value)
        }

    /**
     * Failures are logged and swallowed. The name shown changes only if the interactor's getName
     * flow later emits the new value.
     */
    fun changeName(newName: String): Job =
        viewModelScope.launch(dispatcherIO) {
            try {
                nameInteractor.setName(naturalId, houseId, newName)
            } catch (t: Throwable) {
                Timber.w(t)
            }
        }

    /**
     * A null room is passed through unchanged, and errors are logged rather than shown.
     */
    fun changeRoom(newRoom: String?): Job =
        viewModelScope.launch(dispatcherIO) {
            try {
                roomInteractor.setRoom(naturalId, houseId, newRoom)
            } catch (t: Throwable) {
                Timber.w(t)
            }
        }

    fun remove(): Job =
        viewModelScope.launch(dispatcherIO) {
            try {
                removeInteractor.remove(naturalId, houseId)
            } catch (t: Throwable) {
                Timber.w(t)
                // Skipping the signal on failure keeps the screen open, so finish fires only after
                // a successful removal.
                return@launch
            }
            removeSignal.send(true)
        }

}
