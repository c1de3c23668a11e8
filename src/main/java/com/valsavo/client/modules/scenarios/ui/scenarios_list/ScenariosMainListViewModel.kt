/*
 * Backs the scenario list screen by merging scenario data with the active house stream and
 * mirroring the house alarm state into a flow. The fields isCCWithoutConnection,
 * isLimitedAccessToHouse and houseId are plain vars written as a side effect of collecting
 * getScenariosFlow, so they keep their defaults until that flow has emitted. Launching a manual
 * scenario runs on dispatcherIO, while the settings and security calls pass straight through to
 * HouseInteractor.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.modules.scenarios.domain.GetAllScenariosUseCase
import com.valsavo.client.modules.scenarios.domain.LaunchManualScenarioUseCase
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasController
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.wrapers.ControllerAvailability

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScenariosMainListViewModel(
    private val getAllScenariosUseCase: GetAllScenariosUseCase,
    private val launchManualScenarioUseCase: LaunchManualScenarioUseCase,
    private val houseInteractor: HouseInteractor,
    internal val connectionManager: ControllerConnectionManager,
    private val houseManager: HouseManager,
) : ViewModel() {

    private val _isSecurityOn = MutableStateFlow(false)
    val isSecurityOn: MutableStateFlow<Boolean> = _isSecurityOn

    var isCCWithoutConnection = false
    var isLimitedAccessToHouse = false
    var houseId = -1

    /**
     * Only a change in isAlarmed reaches the state flow. The first non-null house always passes,
     * so isSecurityOn starts false and takes the real state once a house is known.
     */
    init {
        houseManager.getActiveHouseFlow().filterNotNull()
            .distinctUntilChangedBy { it.isAlarmed() }
            .onEach {
                _isSecurityOn.emit(it.isAlarmed())
            }.flowOn(dispatcherIO).launchIn(viewModelScope)
    }

    fun getScenariosFlow(): Flow<ScenariosHolder?> {
        return combine(
            getAllScenariosUseCase({ house ->
                viewModelScope.launch {
                    // This runs in its own coroutine, so the flag may be set after the matching
                    // list has been emitted. It is true only when the house has a controller and
                    // the connection manager reports NONE.
                    isCCWithoutConnection = house.hasController() && connectionManager.getAvailability() == ControllerAvailability.NONE
                }
            }),
            houseManager.activeHouseChanges().filterNotNull()
        ) { data, house ->
            isLimitedAccessToHouse = house.hasLimitedAccess()
            // combine runs this block only after both sources have emitted at least once, so
            // houseId stays -1 until an active house arrives. The scenario data passes through
            // unchanged.
            houseId = house.id
            data
        }
    }

    suspend fun isHouseCanOpenSettings(): Boolean {
        return houseInteractor.isHouseCanOpenSettings()
    }

    suspend fun launchManualScenario(scenario: UIManualScenarioView): Result<Unit> = withContext(dispatcherIO) {
        launchManualScenarioUseCase.invoke(scenario)
    }

    suspend fun toggleSecurity(isSecurityOn: Boolean) = houseInteractor.toggleSecurity(isSecurityOn)
}
