package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.ui.CameraUiDevice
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

class CamerasViewModel : ViewModel() {

    private val houseManager: HouseManager by Di.inject()
    private val layoutPositionPreferences: LayoutPositionPreferencesRepository by Di.inject()

    /** `true`, если у активного дома нет ограничений доступа. */
    var hasFullAccessHouse: Boolean = false
        private set

    var selectedDevice: CameraUiDevice? = null

    /** `null`, пока режим отображения для текущего дома ещё не прочитан. */
    private val gridPositionState = MutableStateFlow<Boolean?>(null)
    /**
     * Subscribers never see the null reset. They simply wait until a mode for the new house is
     * emitted.
     */
    private val gridPositionFlow: Flow<Boolean> = gridPositionState.asStateFlow().filterNotNull()

    /** Отменяется и пересоздаётся при каждой смене активного дома. */
    private var subscriptionJob: Job? = null

    init {
        houseManager.activeHouseChanges()
            .onEach { house ->
                house?.houseIdV5?.let { observeGridCameraScreen(it) }
                // Set after the subscription switch. No active house means false.
                hasFullAccessHouse = house != null && !house.hasLimitedAccess()
            }
            .launchIn(viewModelScope)
    }

    /** Отменяет предыдущую подписку (если есть) и подписывается заново; при старте передаёт
     * [houseIdV5] в репозиторий и сбрасывает значение в `null`. */
    private fun observeGridCameraScreen(houseIdV5: String) {
        // Otherwise the previous house's flow would keep writing into gridPositionState.
        subscriptionJob?.cancel()
        subscriptionJob = layoutPositionPreferences.isGridCameraScreen
            .onStart {
                // onStart runs before the upstream is collected, so this call with houseIdV5
                // precedes the first emitted value.
                layoutPositionPreferences.isGridCameraScreen(houseIdV5)
                // Clears the previous house's mode so it is not shown for the new house.
                gridPositionState.value = null
            }
            .onEach { gridPositionState.value = it }
            .launchIn(viewModelScope)
    }

    fun isGridPosition(): Flow<Boolean> = gridPositionFlow

}
