/*
 * Tells a RecyclerView list how to compare scenario items: identity first, then content, then a
 * partial-update payload. Items of different runtime classes are never the same item. Headers
 * match by name resource, and scenario states match by class, title and subtext, resolved against
 * the application context.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.recyclerview.widget.DiffUtil

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.ScenarioStateItem
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.modules.scenarios.ui.AddButtonVisibilityChangePayload
import com.valsavo.client.modules.scenarios.ui.ScenarioStateActionBlockPlaceholderItem
import com.valsavo.client.modules.scenarios.ui.ScenarioStateBlockHeaderItem

class ScenarioConfigureFragmentDiffCallback : DiffUtil.ItemCallback<ScenarioStateItem>() {
    override fun areItemsTheSame(oldItem: ScenarioStateItem, newItem: ScenarioStateItem): Boolean {
        // This class check runs first, so each branch below only sees pairs of the same class.
        if (oldItem.javaClass != newItem.javaClass) return false

        // Any other same-class pair, such as two placeholders, counts as the same item. DiffUtil
        // then compares their contents instead of removing one and inserting the other.
        return when {
            oldItem is ScenarioStateBlockHeaderItem && newItem is ScenarioStateBlockHeaderItem -> {
                oldItem.nameRes == newItem.nameRes
            }
            oldItem is ScenarioState && newItem is ScenarioState -> {
                oldItem::class.java == newItem::class.java
                        && oldItem.getTitle(ValsavoApplication.context) == newItem.getTitle(ValsavoApplication.context)
                        && oldItem.getSubtext(ValsavoApplication.context) == newItem.getSubtext(ValsavoApplication.context)
            }
            else -> true
        }
    }

    override fun areContentsTheSame(
        oldItem: ScenarioStateItem,
        newItem: ScenarioStateItem
    ): Boolean {
        // A change in the enabled flag or icon alone marks a change to the same item, since title
        // and subtext already matched in areItemsTheSame. Unknown pairs always report a change.
        return when {
            oldItem is ScenarioStateBlockHeaderItem && newItem is ScenarioStateBlockHeaderItem -> {
                oldItem.showAddButton == newItem.showAddButton
            }
            oldItem is ScenarioState && newItem is ScenarioState -> {
                oldItem.isEnabled == newItem.isEnabled
                        && oldItem.getIconRes(ValsavoApplication.context) == newItem.getIconRes(ValsavoApplication.context)
                        && oldItem.getTitle(ValsavoApplication.context) == newItem.getTitle(ValsavoApplication.context)
                        && oldItem.getSubtext(ValsavoApplication.context) == newItem.getSubtext(ValsavoApplication.context)
                        && oldItem.isEnabled == newItem.isEnabled
            }
            oldItem is ScenarioStateActionBlockPlaceholderItem && newItem is ScenarioStateActionBlockPlaceholderItem -> {
                oldItem.showAddButton == newItem.showAddButton
            }
            else -> false
        }
    }

    /**
     * Only a flipped showAddButton on a header or placeholder returns
     * AddButtonVisibilityChangePayload, so the bound view can update just its add button. For
     * example, a header going from true to false yields the payload, while any other change falls
     * through to the default null and a full rebind.
     */
    override fun getChangePayload(oldItem: ScenarioStateItem, newItem: ScenarioStateItem): Any? {
        if (oldItem is ScenarioStateBlockHeaderItem && newItem is ScenarioStateBlockHeaderItem) {
            if (oldItem.showAddButton != newItem.showAddButton) {
                return AddButtonVisibilityChangePayload
            }
        } else if (oldItem is ScenarioStateActionBlockPlaceholderItem && newItem is ScenarioStateActionBlockPlaceholderItem) {
            if (oldItem.showAddButton != newItem.showAddButton) {
                return AddButtonVisibilityChangePayload
            }
        }
        return super.getChangePayload(oldItem, newItem)
    }
}
