/*
 * Tells DiffUtil how to match and compare items in the combined list of headers and scenario
 * states. Items of different runtime classes never match. Headers match by nameRes, and scenario
 * states match by class, title and subtext, all resolved through the application context. Once
 * items match, their contents are compared to decide whether they must be rebound.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.recyclerview.widget.DiffUtil
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.ScenarioStateItem
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.modules.scenarios.ui.ScenarioStateBlockHeaderItem

class ScenarioStateDiffCallback : DiffUtil.ItemCallback<ScenarioStateItem>() {

    override fun areItemsTheSame(oldItem: ScenarioStateItem, newItem: ScenarioStateItem): Boolean {
        if (oldItem.javaClass != newItem.javaClass) return false

        val context = ValsavoApplication.context
        return when {
            oldItem is ScenarioStateBlockHeaderItem && newItem is ScenarioStateBlockHeaderItem ->
                oldItem.nameRes == newItem.nameRes

            // Title and subtext are part of identity, so a change to either one shows as a removal
            // plus an insertion rather than an in-place update.
            oldItem is ScenarioState && newItem is ScenarioState ->
                oldItem::class.java == newItem::class.java
                        && oldItem.getTitle(context) == newItem.getTitle(context)
                        && oldItem.getSubtext(context) == newItem.getSubtext(context)

            else -> true
        }
    }

    override fun areContentsTheSame(
        oldItem: ScenarioStateItem,
        newItem: ScenarioStateItem
    ): Boolean {
        val context = ValsavoApplication.context
        return when {
            oldItem is ScenarioStateBlockHeaderItem && newItem is ScenarioStateBlockHeaderItem ->
                true

            // Headers that already matched by nameRes always count as unchanged; unknown item
            // types return false, so they are always rebound.
            oldItem is ScenarioState && newItem is ScenarioState ->
                oldItem.isEnabled == newItem.isEnabled
                        && oldItem.getIconRes(context) == newItem.getIconRes(context)
                        && oldItem.getTitle(context) == newItem.getTitle(context)
                        && oldItem.getSubtext(context) == newItem.getSubtext(context)

            else -> false
        }
    }
}
