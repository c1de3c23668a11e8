/*
 * Flattens condition and action states into one list for display, putting a fresh header before
 * each group that has entries.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import com.valsavo.client.base.scenarios.domain.ScenarioStateItem
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.modules.scenarios.ui.ScenarioActionBlockHeaderItem
import com.valsavo.client.modules.scenarios.ui.ScenarioConditionBlockHeaderItem

internal fun combineItems(
    conditionItems: List<ScenarioState>,
    actionItems: List<ScenarioState>,
): List<ScenarioStateItem> {
    // For example, two conditions and no actions give [condition header, c1, c2], and two empty
    // lists give an empty list.
    return listOfNotNull(
        if (conditionItems.isNotEmpty()) ScenarioConditionBlockHeaderItem() else null,
    ) + conditionItems + listOfNotNull(
        if (actionItems.isNotEmpty()) ScenarioActionBlockHeaderItem() else null,
    ) + actionItems
}
