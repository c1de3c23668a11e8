/*
 * Holds the scenario being edited as a nullable UIScenario in a state flow. Each edit method
 * rewrites it atomically through update, using a copy that swaps one list or field. While the flow
 * is null, every edit leaves it null, so a scenario must be set before any edit takes effect.
 */
package com.valsavo.client.modules.scenarios.data

import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Script
import com.valsavo.client.modules.scenarios.domain.ScenarioActionAllDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioActionDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioConditionAllDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioConditionDeviceFilter
import com.valsavo.client.modules.scenarios.ui.UIScenario
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class LocalConfigurableScenarioRepository {
    val scenarioIdStateFlow = MutableStateFlow<String?>(null)
    val uiScenarioStateFlow = MutableStateFlow<UIScenario?>(null)
    /**
     * Starts as the all-devices filter for conditions; the action filter below likewise starts as
     * all-devices.
     */
    var scenarioConditionDeviceFilter: ScenarioConditionDeviceFilter =
        ScenarioConditionAllDeviceFilter
    var scenarioActionDeviceFilter: ScenarioActionDeviceFilter =
        ScenarioActionAllDeviceFilter
    var cloudScript: Script? = null
    var ccScript: Scenario? = null

    fun updateScenarioIcon(newIconRes: Int, newIconStrPresent: String) {
        uiScenarioStateFlow.update { value ->
            value?.copy(
                scenarioIcon = newIconRes,
                scenarioIconName = newIconStrPresent,
            )
        }
    }

    fun updateScenarioName(newName: String) {
        uiScenarioStateFlow.update { value ->
            value?.copy(
                scenarioName = newName,
            )
        }
    }

    fun addCondition(condition: ScenarioState) {
        // Appending keeps the order in which items were added and does not check for duplicates;
        // ConfigurableScenarioChangesUseCase tests for an equal item before calling this.
        uiScenarioStateFlow.update { value ->
            value?.copy(
                ifItems = value.ifItems + condition,
            )
        }
    }

    fun addAction(action: ScenarioState) {
        uiScenarioStateFlow.update { value ->
            value?.copy(
                thenItems = value.thenItems + action,
            )
        }
    }

    /**
     * Only the first equal occurrence is removed. If the condition was the sole item in ifItems,
     * thenItems is cleared too: ifItems [A] minus A gives [] and no actions, while [A, B] minus A
     * keeps thenItems.
     */
    fun removeCondition(condition: ScenarioState) {
        uiScenarioStateFlow.update { value ->
            value?.copy(
                ifItems = value.ifItems - condition,
                thenItems = if (value.ifItems.size != 1 || value.ifItems[0] != condition) {
                    value.thenItems
                } else emptyList(),
            )
        }
    }

    /**
     * Unlike removeCondition, removing an action never touches ifItems.
     */
    fun removeAction(action: ScenarioState) {
        uiScenarioStateFlow.update { value ->
            value?.copy(
                thenItems = value.thenItems - action,
            )
        }
    }
}
