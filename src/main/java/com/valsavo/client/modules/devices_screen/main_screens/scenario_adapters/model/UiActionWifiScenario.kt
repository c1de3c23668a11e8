/*
 * Wraps a Wi-Fi scenario model for display. Its conditions are resolved against the house into
 * UiWifiCondition values, and icons for its actions are built with the context. No separate list
 * of UI actions is kept.
 */
package com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model

import android.content.Context
import android.graphics.drawable.Drawable

import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.ActionScenarioAdapter
import com.valsavo.client.modules.scenarios.UiWifiCondition
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel

data class UiActionWifiScenario(
    val scenario: WifiScenarioModel,
    val uiConditions: List<UiWifiCondition>,
    val actionsIcons: List<Drawable>
) : IUIScenario {
    companion object {
        suspend fun fromScenario(model: WifiScenarioModel, house: House, context: Context): IUIScenario {
            val uiConditions = ArrayList<UiWifiCondition>()
            // The model's condition order is kept, and an empty condition list gives an empty
            // uiConditions.
            for (condition in model.conditions) uiConditions.add(UiWifiCondition.fromCondition(condition, house))

            // The last argument is true here, while the plain scenario path builds its icons with
            // a different adapter method.
            val actionsIcons = ActionScenarioAdapter.getWifiActionIcons(house, context, model.actions, true)

            return UiActionWifiScenario(model, uiConditions, actionsIcons)
        }
    }
}
