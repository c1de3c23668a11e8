/*
 * Exposes the active house's condition scenarios and related flags to a screen as flows. The init
 * block starts five separate collectors in viewModelScope, each following activeHouseChanges with
 * consecutive equal houses dropped, and each writes one piece of state. Controller scenario lists
 * pass through a one-slot shared flow and reach observers only after 300 ms without a newer list.
 * setScenarioProperty is the only write path, sending one boolean property for a scenario to the
 * control center.
 */
package com.valsavo.client.ui.main.scenarios.condition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.hasController
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.interactor.CCScenarioInteractor
import com.valsavo.client.modules.scenarios.interactor.WifiScenarioInteractor
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber

class ConditionScenariosListViewModel : ViewModel() {
    private val ccScenarioInteractor: CCScenarioInteractor by Di.inject<CCScenarioInteractor>()
    private val controlCenterManager: ControlCenterManager by Di.inject<ControlCenterManager>()
    private val houseManager: HouseManager by Di.inject<HouseManager>()
    private val wifiScenarioInteractor: WifiScenarioInteractor by Di.inject<WifiScenarioInteractor>()

    /**
     * With no replay, lists emitted while nothing collects debouncedScenarios are lost. The
     * one-slot buffer with DROP_OLDEST means emit never suspends and keeps only the newest pending
     * list.
     */
    private val scenarioListEvents = MutableSharedFlow<List<Scenario>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * A list followed by another within 300 ms is skipped: lists at 0 ms and 200 ms yield only the
     * second, delivered at 500 ms.
     */
    val debouncedScenarios: Flow<List<Scenario>> = scenarioListEvents.debounce(300)

    /**
     * These hold their initial values until the matching collector emits for the first house.
     */
    val loading = MutableStateFlow<Boolean>(false)
    val selectedHouse = MutableStateFlow(House())
    val emptyState = MutableStateFlow(true)
    val wifiScenarios = MutableStateFlow<List<WifiScenarioModel>>(emptyList())

    /**
     * catch sits after onEach, so an error in the source or the assignment is logged and ends that
     * one collector for the rest of the ViewModel's life.
     */
    init {
        houseManager.activeHouseChanges()
            .distinctUntilChanged()
            .onEach { selectedHouse.value = it }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)

        // flatMapLatest cancels the previous house's scenario flow when the house changes, so
        // stale lists cannot overwrite newer ones.
        houseManager.activeHouseChanges()
            .distinctUntilChanged()
            .flatMapLatest { wifiScenarioInteractor.getConditionScenariosFlow(it) }
            .onEach { wifiScenarios.value = it }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)

        // true when the house has Wi-Fi entities, otherwise whether it has a controller
        houseManager.activeHouseChanges()
            .distinctUntilChanged()
            .map { house ->
                if (WiFiEntityRepository.getEntitiesFlow(house.id).first().isEmpty()) {
                    // The entity list is read once per house change through first(), so entities
                    // added later for the same house do not change this value.
                    house.hasController()
                } else {
                    true
                }
            }
            .onEach { loading.value = it }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)

        // Lists go through the shared flow rather than a state field so that bursts are debounced
        // before reaching debouncedScenarios.
        houseManager.activeHouseChanges()
            .distinctUntilChanged()
            .flatMapLatest { ccScenarioInteractor.getConditionScenariosFlow(it) }
            .onEach { scenarioListEvents.emit(it) }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)

        houseManager.activeHouseChanges()
            .distinctUntilChanged()
            .flatMapLatest { ccScenarioInteractor.isCcScenariosLoading(it) }
            .onEach { emptyState.value = it }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Wraps a single boolean property at index 1 in a one-item list and sends it for the given
     * scenario id.
     */
    fun setScenarioProperty(scenarioId: String, enabled: Boolean) {
        val properties = arrayOf(PropertyControllerBoolean(1, enabled))
        controlCenterManager.setScenarioProperties(scenarioId, PropertyControllerList(properties))
    }
}
