/*
 * Turns the active house into a CamerasPagesState stream. For each non-null house, intercom and
 * camera visibility are combined with a shared loading flag, and combine emits only after all
 * three have emitted. A newer house cancels the previous house's combination, and the upstream
 * work runs on dispatcherIO.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen

import androidx.lifecycle.ViewModel
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.timerTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class CameraPagesViewModel(
    private val houseManager: HouseManager,
) : ViewModel() {

    /**
     * Starts true and is only ever set false, by the timer in delayCameraUI, so once cleared it
     * stays false for later houses and collectors.
     */
    private val isLoading = MutableStateFlow(true)

    // Reports loading for a short moment before the camera UI is shown.
    private fun delayCameraUI(): Flow<Boolean> {
        timerTask(500L) { isLoading.value = false }
        // Each call schedules another timer but returns this same shared flow.
        return isLoading
    }

    fun getCameraUIState(): Flow<CamerasPagesState> {
        return houseManager.activeHouseChanges()
            .filterNotNull()
            .transformLatest { house: House ->
                emitAll(
                    combine(
                        AllHouseEntitiesSubscription.hasVisibleIntercomByHouse(house),
                        AllHouseEntitiesSubscription.hasVisibleCameraByHouse(house),
                        delayCameraUI()
                    )
                    { hasIntercom: Boolean, hasCamera: Boolean, isLoading: Boolean ->
                        when {
                            // Loading wins whenever the flag is true; otherwise, for example,
                            // intercom true and camera false gives HasIntercom.
                            hasIntercom && hasCamera && !isLoading -> CamerasPagesState.HasAll
                            hasIntercom && hasCamera.not() && !isLoading -> CamerasPagesState.HasIntercom
                            hasIntercom.not() && hasCamera && !isLoading -> CamerasPagesState.HasCameras
                            hasIntercom.not() && hasCamera.not() && !isLoading -> CamerasPagesState.EmptyAll
                            else -> CamerasPagesState.Loading
                        }
                    }
                )
            }.flowOn(dispatcherIO)
    }

}
