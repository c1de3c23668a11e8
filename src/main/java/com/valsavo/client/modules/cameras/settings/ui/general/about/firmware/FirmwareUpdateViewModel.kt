/*
 * Runs a firmware update for one device and house and publishes its progress as a StateFlow.
 * startUpdate resets the state to Loading and then runs jobLauncher. jobLauncher replaces any
 * running collection with a new one over the interactor's update flow and writes each emitted
 * value into updateState. Both coroutines share updateJob, so a restart cancels the previous
 * collection.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about.firmware

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareUpdateInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareUpdate
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FirmwareUpdateViewModel(
    private val naturalId: String,
    private val houseId: Int,
    private val firmwareUpdateInteractor: IFirmwareUpdateInteractor
) : ViewModel() {

    /**
     * Starts at Loading, and observers see Loading until the interactor emits its first value.
     */
    private val updateState = MutableStateFlow<FirmwareUpdate>(FirmwareUpdate.Loading)
    private val state = updateState.asStateFlow()

    val firmwareUpdateState: StateFlow<FirmwareUpdate> get() = state

    /**
     * Written and read from dispatcherIO coroutines; Volatile makes the latest assignment visible
     * across threads.
     */
    @Volatile
    private var updateJob: Job? = null

    private val jobLauncher: (naturalId: String, houseId: Int) -> Job = { naturalId, houseId ->
        viewModelScope.launch(dispatcherIO) {

            // launchIn starts collection in viewModelScope, not as a child of this launch, so
            // collection runs until it is restarted or the ViewModel is cleared.
            updateJob?.cancel()
            updateJob = firmwareUpdateInteractor.startUpdate(naturalId, houseId)
                .onEach { updateState.value = it }
                .flowOn(dispatcherIO)
                .launchIn(viewModelScope)
        }
    }

    fun startUpdate() = viewModelScope.launch(dispatcherIO) {

        updateJob?.cancel()
        updateState.value = FirmwareUpdate.Loading
        // join waits only until updateJob has been assigned, not until the update flow completes.
        jobLauncher(naturalId, houseId).join()
    }
}
