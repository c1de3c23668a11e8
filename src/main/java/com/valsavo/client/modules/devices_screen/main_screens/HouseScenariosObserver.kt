/*
 * Builds the scenario dashboard list for the selected house and hands it to the fragment. The
 * house-entities subscription, the house flow and the visibility flow are combined through
 * houseStateCombiner into four scenario model lists plus a house. Each model is mapped to its UI
 * form, and the results are grouped into an action dashboard and a condition dashboard. The
 * mapping runs on Dispatchers.IO. onScenariosLoaded and DashboardCollector then receive each
 * result in the caller's context, either a list paired with its house or null.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.DashboardViews
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.SecurityView
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.UiActionScenario
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.UiActionWifiScenario
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.UiCondScenario
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.UiCondWifiScenario
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.utils.shouldHideSecurity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Null houses are filtered out before the transform, so the later non-null assertion cannot throw.
 * transformLatest cancels an unfinished mapping whenever any source emits again, so only the
 * newest combination reaches the collector.
 */
private suspend fun ScenariosMainFragment.observeHouseScenarios() {
    combine(
        AllHouseEntitiesSubscription.entitiesFlow(),
        houseManagerOf().getHouseFlow(),
        getVisibleFlow(),
        houseStateCombiner()
    ).filter { (_, _, _, _, house) ->
        house != null
    }.transformLatest { (actionWifiModels, conditionWifiModels, actionModels, conditionModels, house) ->
        val h = house!!
        val actionScenarios = actionModels.map { UiActionScenario.fromScenario(it, h, requireActivity()) }
        val actionWifiScenarios =
            actionWifiModels.map { UiActionWifiScenario.fromScenario(it, h, requireActivity()) }
        val conditionScenarios =
            conditionModels.map { UiCondScenario.fromScenario(it, h, requireActivity()) }
        val conditionWifiScenarios =
            conditionWifiModels.map { UiCondWifiScenario.fromScenario(it, h, requireActivity()) }
        // Each dashboard lists non-wifi scenarios ahead of wifi ones, because the lists are
        // concatenated in that order.
        val actionsView = DashboardViews.ActionDashboard(
            false, actionScenarios + actionWifiScenarios, getScenarioAdapter("0")
        )
        val conditionsView = DashboardViews.ConditionDashboard(
            false, conditionScenarios + conditionWifiScenarios, getScenarioAdapter("1")
        )

        // Only the currently selected house produces a list; any other house emits null.
        val scenariosFlow = if (h != getHouse()) {
            flowOf(null)
        } else {
            // When security is shown, its view is placed first at index 0 and built from the
            // security flow's current value at this moment.
            val items = if (shouldHideSecurity()) {
                listOf(actionsView) + listOf(conditionsView)
            } else {
                listOf(SecurityView(securityFlowOf().value)) + listOf(actionsView) + listOf(
                    conditionsView
                )
            }
            flowOf(items to h)
        }

        emitAll(scenariosFlow)
    }.flowOn(Dispatchers.IO)
        .onEach { onScenariosLoaded(it) }
        .collect(DashboardCollector(this))
}
