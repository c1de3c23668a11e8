/*
 * Builds a flow of UIScenario for one scenario, taken either from a cloud script via
 * WifiScenarioManager or from a CC scenario via CCScenarioInteractor, as isCCScript selects. Both
 * paths look up the active house through houseManager and hand each raw model to a caller callback
 * before mapping it. They then turn its conditions and actions into domain states and drop
 * consecutive equal results with distinctUntilChanged. Manual or macros scenarios get the tap icon
 * and a single manual-start condition instead of their own conditions.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.R
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.base.scenario.AlarmAction
import com.valsavo.client.base.scenario.NotifyAction
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenario.TimerDailyCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ManualStartConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TimeCondition
import com.valsavo.client.database.entities.Script
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.ui.UIScenario
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import valsavo.tag.homebuilder.ConditionType

class GetScenarioUseCase(
    private val houseManager: HouseManager,
    private val ccScenarioInteractor: CCScenarioInteractor
) {
    /**
     * Only the callback that matches the chosen source is ever called, once per raw emission and
     * before that emission is mapped.
     */
    suspend operator fun invoke(
        scenarioId: String,
        isCCScript: Boolean,
        cloudScenarioReceived: (Script) -> Unit = {},
        ccScenarioReceived: (Scenario) -> Unit = {}
    ): Flow<UIScenario> {
        return if (isCCScript) {
            getCCScenario(scenarioId, ccScenarioReceived)
        } else {
            getCloudScenario(scenarioId, cloudScenarioReceived)
        }
    }

    /**
     * Null emissions are filtered out first, so the callback and the mapping only ever see a
     * non-null Script.
     */
    private suspend fun getCloudScenario(scenarioId: String, cloudScenarioReceived: (Script) -> Unit = {}): Flow<UIScenario> {
        return WifiScenarioManager
            .scenarioFlow(scenarioId, houseManager.requireActiveHouse().houseIdV5)
            .filterNotNull()
            .onEach { cloudScenarioReceived(it) }
            .map { scenario ->
                val icon = scenario.getDvValue() ?: if (scenario.isManualScenario()) {
                    R.drawable.ic_tap
                } else {
                    R.drawable.ic_automatization_add
                }
                // A missing name becomes an empty string rather than null.
                val name = scenario.name ?: ""

                val conditionStates = if (scenario.isManualScenario()) {
                    listOf(ManualStartConditionState)
                } else {
                    // Only these four condition kinds reach the UI; any other condition in the
                    // script is dropped.
                    scenario.conditions
                        .filter {
                            it is RFCondition ||
                                    it is RFValueCondition ||
                                    it is TimerDailyCondition ||
                                    it is RF868CloudCondition
                        }.toMutableList().apply {
                            // убираем условие RF868 ".ch", парное другому условию того же устройства (и канала)
                            val rf868Conditions = filterIsInstance<RF868CloudCondition>()
                            // The loop runs over the separate rf868Conditions list, so removing
                            // from the receiver list does not disturb the iteration. Example: for
                            // "x.ch" and "x.y" with the same rfId and idx, both prefixes are "x",
                            // so "x.ch" is removed and "x.y" stays.
                            rf868Conditions.forEach { current ->
                                if (current.value.endsWith(Rf868.CH_POSTFIX) && rf868Conditions.size > 1 && rf868Conditions.isNotEmpty()) {
                                    // Identity comparison with !== keeps a condition from matching
                                    // itself; the prefix is the text before the first dot.
                                    rf868Conditions.firstOrNull { it !== current && it.rfId == current.rfId && it.idx == current.idx && it.value.split('.')[0] == current.value.split('.')[0] }?.run {
                                        remove(current)
                                    }
                                }
                            }
                        }
                        .map { it.mapToDomain() }
                }

                // Actions are limited to alarm, notify, switch and roller kinds before mapping.
                val actions = scenario.actions
                    .filter { it is AlarmAction || it is NotifyAction || it is SwitchAction || it is RollerAction }
                    .map { it.mapToDomain() }
                // A null hidden or favorite counts as false, and the scenario is marked demo only
                // when its houseIdV5 is exactly "demo".
                UIScenario(
                    id = scenarioId,
                    scenarioIcon = icon,
                    scenarioName = name,
                    ifItems = conditionStates,
                    thenItems = actions,
                    isHide = scenario.hidden == true,
                    isFavorite = scenario.favorite == true,
                    isCCScenario = false,
                    scenarioIconName = scenario.icon,
                    isDemo = scenario.houseIdV5 == "demo"
                )
            }
            .distinctUntilChanged()
    }

    /**
     * Unlike the cloud path, there is no null filter here, and the id and name come from the
     * emitted scenario, not from the scenarioId argument.
     */
    private suspend fun getCCScenario(scenarioId: String, ccScenarioReceived: (Scenario) -> Unit = {}): Flow<UIScenario> {
        return ccScenarioInteractor
            .getCCScenario(scenarioId, houseManager.requireActiveHouse())
            .onEach { ccScenarioReceived(it) }
            .map { scenario ->
                val icon = if (scenario.isMacros) {
                    R.drawable.ic_tap
                } else {
                    R.drawable.ic_automatization_add
                }

                val conditionStates = if (scenario.isMacros) {
                    listOf(ManualStartConditionState)
                } else {
                    // TimeCondition states from getDomainConditions come first. After them come
                    // the raw description conditions, with ctTime and ctDaysOfWeek entries skipped
                    // so that time items are represented only by those states.
                    scenario
                        .getDomainConditions()
                        .filterIsInstance<TimeCondition>()
                        .plus(
                            scenario
                                .description
                                .conditions
                                .filterNot {
                                    it.type in listOf(ConditionType.ctTime, ConditionType.ctDaysOfWeek)
                                }
                                .map { it.mapToDomain() }
                        )
                }
                // Every action is mapped here, with no filter by kind.
                val actions = scenario.description.actions
                    .map { it.mapToDomain() }
                // CC scenarios are never hidden or favorite here, and they always use the fixed
                // icon name.
                UIScenario(
                    id = scenario.getScriptId(),
                    scenarioIcon = icon,
                    scenarioName = scenario.getScriptName(),
                    ifItems = conditionStates,
                    thenItems = actions,
                    isHide = false,
                    isFavorite = false,
                    isCCScenario = true,
                    scenarioIconName = "scenario_default"
                )
            }
            .distinctUntilChanged()
    }
}
