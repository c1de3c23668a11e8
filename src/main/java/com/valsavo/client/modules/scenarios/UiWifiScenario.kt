/*
 * Pairs a WiFi scenario model with display data built for a given House: converted conditions,
 * plus image views and drawables for its actions. Unlike UiScenario, it holds no converted action
 * list. Its image and icon lists have no default values, so callers must always supply both.
 * equals and hashCode use the same four properties in the same order.
 */
package com.valsavo.client.modules.scenarios

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel

class UiWifiScenario(
    val scenario: WifiScenarioModel,
    val uiConditions: List<UiWifiCondition>,
    val actionsImages: List<ImageView>,
    val actionsIcons: List<Drawable>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiWifiScenario) return false

        if (scenario != other.scenario) return false
        if (uiConditions != other.uiConditions) return false
        if (actionsImages != other.actionsImages) return false
        if (actionsIcons != other.actionsIcons) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 before it adds the next property's hash, so the
     * result depends on which property holds which value.
     */
    override fun hashCode(): Int {
        var result = scenario.hashCode()
        result = 31 * result + uiConditions.hashCode()
        result = 31 * result + actionsImages.hashCode()
        result = 31 * result + actionsIcons.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiWifiScenario(scenario=$scenario, uiConditions=$uiConditions, actionsImages=$actionsImages, actionsIcons=$actionsIcons)"
    }

    companion object {
        /**
         * Both adapter calls pass true and read the actions through getActions() on their own, so
         * the images and the icons are built in two passes over the same actions.
         */
        suspend fun fromScenario(scenario: WifiScenarioModel, house: House, context: Context): UiWifiScenario {
            val uiConditions = scenario.getConditions().map { condition ->
                UiWifiCondition.fromCondition(condition, house)
            }

            val images = ActionScenarioAdapter.getWifiActionImages(house, context, scenario.getActions(), true)
            val icons =
                ActionScenarioAdapter.getWifiActionIcons(house, context, scenario.getActions(), true)

            return UiWifiScenario(
                scenario = scenario,
                uiConditions = uiConditions,
                actionsImages = images,
                actionsIcons = icons
            )
        }
    }
}
