/*
 * Detaches one device, matched by naturalId, from the active house's Wi-Fi scenarios and then
 * sends it clear commands. removeFromScenarios drives the work in viewModelScope: it checks
 * connectivity, processes the matching scenarios one by one through removeDeviceFromScenario, then
 * calls clearDeviceSlots and finally onRemove.
 */
package com.valsavo.client.modules.settings.device.new_device_settings.clear_slots

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Script
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.domain.mapToDomain
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RemoveSlotsViewModel(
    val naturalId: String,
) : ViewModel() {

    private val houseManager: HouseManager by Di.inject()

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    fun removeFromScenarios(onRemove: () -> Unit, onNetworkDisabled: () -> Unit) {
        viewModelScope.launch {
            // Without an active connection nothing is edited or sent, and only onNetworkDisabled
            // is called.
            if (!networkStatusTracker.checkActiveConnection()) {
                onNetworkDisabled()
                return@launch
            }
            // Only scenarios with a serverId and at least one action targeting this device are
            // processed, in list order.
            WifiScenarioManager.scenarios(houseManager.requireActiveHouse())
                .filter { script ->
                    script.actions.any {
                        (it.mapToDomain() as ScenarioState.ScenarioActionState).device?.naturalId == naturalId
                    } && script.serverId != null
                }
                .forEach { script ->
                    removeDeviceFromScenario(script)
                }
            // Runs only after every matching scenario has been handled, because each
            // removeDeviceFromScenario call suspends in turn.
            clearDeviceSlots()
            onRemove()
        }
    }

    /**
     * Deletes a scenario whose only action is left, otherwise drops this device's actions from it.
     */
    private suspend fun removeDeviceFromScenario(script: Script) {
        // A one-action script that passed the filter holds only this device's action, so editing
        // it would leave it empty; a three-action script with one such action is edited down to
        // two.
        if (script.actions.size == 1) {
            WifiScenarioManager.removeScenario(script)
        } else {
            WifiScenarioManager.editScenario(
                house = houseManager.requireActiveHouse(),
                script = script.copy(
                    actions = script.actions.filter {
                        (it.mapToDomain() as ScenarioState.ScenarioActionState).device?.naturalId != naturalId
                    }
                ),
                previousScriptServerId = script.serverId,
            )
        }
    }

    /**
     * Three clear commands are sent to this device, each with the value "true".
     */
    private fun clearDeviceSlots() {
        RequestManager.apply {
            sendRequest(naturalId, "tmr:clear", "true")
            sendRequest(naturalId, "hub:act:clear", "true")
            sendRequest(naturalId, "child:ev1527:clear", "true")
        }
    }
}
