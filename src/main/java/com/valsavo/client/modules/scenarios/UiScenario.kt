/*
 * Pairs a Scenario with display data built from it for a given House: converted conditions,
 * converted actions, and image views and drawables for its actions. fromScenario builds every
 * derived list from the scenario's description, so an instance shows the house as it was when that
 * call ran. equals and hashCode use all five properties in the same order, so equal instances
 * always get equal hash codes.
 */
package com.valsavo.client.modules.scenarios

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.scenarios.Scenario

class UiScenario(
    val scenario: Scenario,
    val uiConditions: List<UiCondition>,
    val uiActions: List<UiAction>,
    val actionsImages: List<ImageView> = listOf(),
    val actionsIcons: List<Drawable> = listOf()
) {

    /**
     * Lists compare element by element in order, so two instances differ if the same conditions or
     * actions appear in another order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiScenario) return false

        if (scenario != other.scenario) return false
        if (uiConditions != other.uiConditions) return false
        if (uiActions != other.uiActions) return false
        if (actionsImages != other.actionsImages) return false
        if (actionsIcons != other.actionsIcons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scenario.hashCode()
        result = 31 * result + uiConditions.hashCode()
        result = 31 * result + uiActions.hashCode()
        result = 31 * result + actionsImages.hashCode()
        result = 31 * result + actionsIcons.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiScenario(scenario=$scenario, uiConditions=$uiConditions, uiActions=$uiActions, actionsImages=$actionsImages, actionsIcons=$actionsIcons)"
    }

    companion object {
        /**
         * map is inline, so the suspending conversions can run inside its lambda; they run one
         * after another on the calling coroutine. The images and the icons come from two separate
         * calls over the same actions.
         */
        suspend fun fromScenario(
            scenario: Scenario, house: House, context: Context): UiScenario {
            val uiConditions = scenario.description.conditions.map { condition ->
                UiCondition.fromCondition(condition, house)
            }

            val uiActions = scenario.description.actions.map { action ->
                UiAction.fromAction(action, house, false)
            }

            val images = ActionScenarioAdapter.getActionImages(house, context, scenario.description.getActions())
            val icons = ActionScenarioAdapter.getActionIcons(house, context, scenario.description.getActions())

            return UiScenario(
                scenario = scenario,
                uiConditions = uiConditions,
                uiActions = uiActions,
                actionsImages = images,
                actionsIcons = icons
            )
        }
    }
}
