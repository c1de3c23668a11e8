/*
 * Backs the scenario details screen by loading one scenario and exposing its icon, name, condition
 * and action lists, hide and favorite flags, and editability as nullable state flows for the UI.
 * The init block keeps collecting the scenario flow from the get-scenario use case, reads the
 * active house on each emission and refreshes every flow from it. Deletion goes through the
 * control center manager for control center scripts and through WifiScenarioManager for other
 * scenarios. The hide and favorite toggles flip the local flow first and then persist the new
 * value through their own state use case.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ManualStartConditionState
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.domain.GetScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.SetScenarioStateUseCase
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScenarioDetailsMainViewModel(
    private val scenarioId: String,
    private val isCCScript: Boolean,
    getScenarioUseCase: GetScenarioUseCase,
    private val houseManager: HouseManager,
    private val controlCenterManager: ControlCenterManager,
    private val setScenarioHideStateUseCase: SetScenarioStateUseCase,
    private val setScenarioFavoriteStateUseCase: SetScenarioStateUseCase
): ViewModel() {
    /**
     * Every UI flow starts as null and keeps that value until the first scenario emission arrives,
     * so the UI can tell that nothing has loaded yet.
     */
    val scenarioIcon = MutableStateFlow<Int?>(null)
    val scenarioName = MutableStateFlow<String?>(null)
    val scenarioConditionItems = MutableStateFlow<List<ScenarioState>?>(null)
    val scenarioActionItems = MutableStateFlow<List<ScenarioState>?>(null)
    val isHide = MutableStateFlow<Boolean?>(null)
    val isFavorite = MutableStateFlow<Boolean?>(null)
    val isEditable = MutableStateFlow<Boolean?>(null)
    val hasLimitedAccess = MutableStateFlow<Boolean?>(null)

    init {
        viewModelScope.launch {
            // The limited-access check runs again on each emission, so a change of active house
            // shows up on the next scenario update.
            getScenarioUseCase(scenarioId, isCCScript).onEach {
                val houseV5 = houseManager.getActiveHouse()
                val hasLimitedAccess = houseV5?.hasLimitedAccess() ?: false
                scenarioIcon.emit(it.scenarioIcon)
                scenarioName.emit(it.scenarioName)
                // For control center or demo scenarios, isHide and isFavorite are never emitted
                // and stay null, which turns both switch methods into no-ops.
                if (!it.isCCScenario && !it.isDemo) {
                    isHide.emit(it.isHide)
                    // Only manually started scenarios can be marked as favorite
                    if (it.ifItems.size == 1 && it.ifItems[0] is ManualStartConditionState) {
                        isFavorite.emit(it.isFavorite)
                    }
                }
                scenarioConditionItems.emit(it.ifItems)
                scenarioActionItems.emit(it.thenItems)
                // A non-demo scenario in a house without limited access gives true; a demo
                // scenario, or a house with limited access, gives false.
                isEditable.emit(!it.isDemo && !hasLimitedAccess)
                // Emits the inverse of the house's limited access flag
                this@ScenarioDetailsMainViewModel.hasLimitedAccess.emit(!hasLimitedAccess)
            }.flowOn(dispatcherIO).launchIn(viewModelScope)
        }
    }

    /**
     * Both branches launch in applicationScope rather than viewModelScope, so the deletion is not
     * cancelled when this ViewModel is cleared.
     */
    fun deleteScenario() {
        if (isCCScript) {
            applicationScope.launch {
                controlCenterManager.deviceDeleteManager.deleteScript(scenarioId)
            }
        } else {
            applicationScope.launch {
                val house = houseManager.requireActiveHouse()
                val flow = WifiScenarioManager.scenarioFlow(scenarioId, house.houseIdV5)
                // first() takes only the current value of the scenario flow; a null value means
                // the scenario was not found, so the method shows the error toast and stops
                // without removing anything.
                val script = flow.first() ?: run {
                    // The toast is created on the main dispatcher because this coroutine is not
                    // guaranteed to run on the UI thread.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            ValsavoApplication.getContext(), ValsavoApplication.getContext()
                                .getString(R.string.message_error_scenario_delete), Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launch
                }

                // If removal throws, the exception is caught here and shown as the same error
                // toast instead of being allowed to propagate out of the coroutine.
                try {
                    withContext(dispatcherIO) {
                        WifiScenarioManager.removeScenario(script)
                    }
                } catch (exception: Exception) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            ValsavoApplication.getContext(), ValsavoApplication.getContext()
                                .getString(R.string.message_error_scenario_delete), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * The new value is emitted locally before it is persisted, so the UI updates at once; nothing
     * happens while isFavorite is null.
     */
    fun switchFavoriteState() {
        isFavorite.value?.let {
            viewModelScope.launch {
                isFavorite.emit(!it)
                setScenarioFavoriteStateUseCase.setScenarioState(
                    scenarioId = scenarioId,
                    state = !it
                )
            }
        }
    }

    /**
     * Works like switchFavoriteState but uses the hide use case; nothing happens while isHide is
     * null.
     */
    fun switchHideState() {
        isHide.value?.let {
            viewModelScope.launch {
                isHide.emit(!it)
                setScenarioHideStateUseCase.setScenarioState(
                    scenarioId = scenarioId,
                    state = !it
                )
            }
        }
    }
}
