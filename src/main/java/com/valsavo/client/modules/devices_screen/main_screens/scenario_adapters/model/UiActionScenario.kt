/*
 * Turns a stored scenario into a value ready for display. Each condition and action is resolved
 * against the house into its UI form, and icons for the actions are built with the Android
 * context. The result is returned as IUIScenario.
 */
package com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model

import android.content.Context
import android.graphics.drawable.Drawable

import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.ActionScenarioAdapter
import com.valsavo.client.modules.scenarios.UiAction
import com.valsavo.client.modules.scenarios.UiCondition
import com.valsavo.client.modules.scenarios.scenarios.Scenario

data class UiActionScenario(
    val scenario: Scenario,
    val uiConditions: List<UiCondition>,
    val uiActions: List<UiAction>,
    val actionsIcons: List<Drawable>
) : IUIScenario {
    companion object {
        suspend fun fromScenario(scenario: Scenario, house: House, context: Context): IUIScenario {
            val uiConditions = ArrayList<UiCondition>()
            // Each condition yields one UiCondition in the same order, so uiConditions matches the
            // description's conditions index for index.
            for (condition in scenario.description.conditions) {
                uiConditions.add(UiCondition.fromCondition(condition, house))
            }

            val uiActions = ArrayList<UiAction>()
            for (action in scenario.description.actions) {
                // This path passes false as the third argument for every action.
                uiActions.add(UiAction.fromAction(action, house, false))
            }

            val actionsIcons = ActionScenarioAdapter.getActionIcons(house, context, scenario.description.getActions())

            return UiActionScenario(scenario, uiConditions, uiActions, actionsIcons)
        }
    }
}
