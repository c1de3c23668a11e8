/*
 * Mirrors a camera's sleep mode and its schedule list into two state flows for a settings screen,
 * and turns user actions into interactor writes plus analytics events. Both subscriptions start in
 * init and run in viewModelScope. Lens actions first set Loading; the state changes to a concrete
 * mode only when the interactor's sleepModeEnabled flow emits. Timer edits read the latest stored
 * list, change one entry, and send the whole list back.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model.TimeItem
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenChangeLensMode
import com.valsavo.client.repositories.analytics.logFenrofenSchedulePrivacyMode
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class FenrofenPrivateModeSettingsViewModel(
    private val naturalId: String,
    private val sleepModeInteractor: FenrofenSleepModeInteractor,
    private val houseManager: HouseManager
) : ViewModel() {

    private val mutablePrivateModeState = MutableStateFlow<PrivateModeState>(PrivateModeState.Init)
    /**
     * Null until sleepTimeList first emits; after that it is never null, because a null conversion
     * result is stored as an empty list.
     */
    private val mutableListOfTimers = MutableStateFlow<List<TimeItem>?>(null)

    val privateModeState = mutablePrivateModeState.asStateFlow()
    val listOfTimers = mutableListOfTimers.asStateFlow()

    init {
        subscribePrivateMode()
        subscribeScheduleTimers()
    }

    private fun setSleepMode(mode: Int) = viewModelScope.launch {
        // Only the sleepModeEnabled subscription replaces Loading with a concrete mode.
        mutablePrivateModeState.value = PrivateModeState.Loading

        runCatching {
            // The callback is empty because the result arrives through the sleepModeEnabled flow;
            // a failure here is only logged.
            sleepModeInteractor.setSleepModeEnabled(mode) {}
        }.onFailure(Timber::w)
    }

    private fun subscribePrivateMode() = viewModelScope.launch {
        sleepModeInteractor.sleepModeEnabled
            .onEach { mode ->
                mutablePrivateModeState.value = when (mode) {
                    // Camera values map as 1 to CloseLens and 2 to Schedule; any other value, 0
                    // included, maps to OpenLens.
                    CHOICE_CLOSE_LENS -> PrivateModeState.CloseLens
                    CHOICE_SCHEDULE -> PrivateModeState.Schedule
                    else -> PrivateModeState.OpenLens
                }
            }.launchIn(viewModelScope)
    }

    private fun subscribeScheduleTimers() {
        sleepModeInteractor.sleepTimeList
            .onEach {
                // An empty list means timers were loaded and there are none, unlike the initial
                // null.
                val list = with(FenrofenManager) { it.toFenrofenListTimeItem() } ?: emptyList()
                mutableListOfTimers.value = list
            }
            .launchIn(viewModelScope)
    }

    fun closeLens() = viewModelScope.launch {
        // setSleepMode starts its own coroutine, so the analytics event is logged without waiting
        // for the write.
        setSleepMode(CHOICE_CLOSE_LENS)
        FirebaseAnalytics.logFenrofenChangeLensMode(naturalId, houseManager.requireActiveHouse().id)
    }

    fun deleteThis(timeItem: TimeItem, error: () -> Unit) = viewModelScope.launch {
        // The edit starts from the interactor's latest list, not from listOfTimers. remove drops
        // only the first entry equal to timeItem. If no entry matches, the unchanged list is still
        // sent.
        val list = sleepModeInteractor.getLastSleepTimeList()?.let { with(FenrofenManager) { it.toFenrofenListTimeItem() } }?.toMutableList() ?: mutableListOf()
        list.remove(timeItem)

        sleepModeInteractor.addTimedSleepMode(
            list,
            finishCallback = {},
            errorCallback = error
        )
    }

    fun openLens() = viewModelScope.launch {
        setSleepMode(CHOICE_OPEN_LENS)
        FirebaseAnalytics.logFenrofenChangeLensMode(naturalId, houseManager.requireActiveHouse().id)
    }

    fun scheduling() = viewModelScope.launch {
        setSleepMode(CHOICE_SCHEDULE)
        FirebaseAnalytics.logFenrofenSchedulePrivacyMode(naturalId, houseManager.requireActiveHouse().id)
    }

    fun setEnableTimer(item: TimeItem, enabled: Boolean, error: () -> Unit) = viewModelScope.launch {
        val list = sleepModeInteractor.getLastSleepTimeList()?.let { with(FenrofenManager) { it.toFenrofenListTimeItem() } }?.toMutableList() ?: mutableListOf()
        // The item must equal an entry of the latest list. That entry's enable flag is changed in
        // place before the full list is sent.
        list[list.indexOf(item)].enable = enabled

        sleepModeInteractor.addTimedSleepMode(
            list,
            finishCallback = {},
            errorCallback = error
        )
    }

    companion object {
        // Sleep mode values used by the camera
        private const val CHOICE_OPEN_LENS = 0
        private const val CHOICE_CLOSE_LENS = 1
        private const val CHOICE_SCHEDULE = 2
    }
}
