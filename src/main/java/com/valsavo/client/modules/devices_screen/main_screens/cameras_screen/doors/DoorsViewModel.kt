/*
 * Tracks the doors screen's per-house grid flag. Each active-house change re-subscribes to the
 * stored layout preference for that house, and values reach callers through isGridPosition. A
 * nullable state flow serves as the reset marker between houses.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.LayoutPositionPreferencesRepository
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject

class DoorsViewModel : ViewModel() {

    private val houseManager: HouseManager by Di.inject()

    private val layoutPositionPreferences: LayoutPositionPreferencesRepository by Di.inject()

    private val gridPositionState = MutableStateFlow<Boolean?>(null)

    private val gridPosition = gridPositionState
        .asStateFlow()
        .filterNotNull()

    val isGridPosition: Flow<Boolean> get() = gridPosition

    private var subscriptionJob: Job? = null

    init {
        houseManager.activeHouseChanges()
            .onEach { house ->
                house?.houseIdV5?.let { id -> subscriptionGridDoorsScreen(id) }
            }
            .launchIn(viewModelScope)
    }

    private fun subscriptionGridDoorsScreen(houseIdV5: String) {
        // Cancelling first keeps one preference subscription, so the previous house's values stop
        // being written.
        subscriptionJob?.cancel()
        subscriptionJob = layoutPositionPreferences.isGridDoorsScreen
            .onStart {
                // The repository gets the house id before collection, and the state is cleared so
                // the old house's flag is not handed to new collectors.
                layoutPositionPreferences.isGridDoorsScreen(houseIdV5)
                gridPositionState.value = null
            }
            .onEach {
                // The state was cleared first, so an unchanged value still counts as a change:
                // true before and true after a switch is emitted again.
                gridPositionState.value = it
            }
            .launchIn(viewModelScope)
    }
}
