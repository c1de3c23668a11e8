/*
 * Supplies DiffUtil item callbacks for two RecyclerView lists: one of scenario rows and one of
 * root rows that hold the security view and the dashboards. Both callbacks first require old and
 * new items to have the same runtime class, then branch on the concrete subtype; any subtype not
 * listed counts as a different item with different content. Scenario rows match by device ID and
 * then compare field by field. Dashboard rows match by their nested adapter's hash code, and their
 * content check pushes the new items into the old row's adapter, so the nested list refreshes
 * while the outer row stays bound.
 */
package com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.delegates

import androidx.recyclerview.widget.DiffUtil
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.DashboardViews
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.IScenariosRootView
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.IUIScenario
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.SecurityView
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.UiActionScenario
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.UiActionWifiScenario
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.UiCondScenario
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.UiCondWifiScenario

object Differs {

    /**
     * The match key for every scenario subtype is deviceID. UiCondWifiScenario reads it from
     * model, while the others read it from scenario. Two scenarios of the same class on the same
     * device therefore count as one item, and DiffUtil reports a change rather than a removal plus
     * an insertion.
     */
    val scenarioItemCallback = object : DiffUtil.ItemCallback<IUIScenario>() {
        override fun areItemsTheSame(oldItem: IUIScenario, newItem: IUIScenario): Boolean {
            // Because this class check runs first, a UiCondScenario and a UiActionScenario with
            // the same deviceID never match. Each branch below then only has to handle a pair of
            // the same type.
            return if (oldItem::class != newItem::class) {
                false
            } else {
                when {
                    oldItem is UiCondScenario && newItem is UiCondScenario -> {
                        oldItem.scenario.deviceID == newItem.scenario.deviceID
                    }
                    oldItem is UiCondWifiScenario && newItem is UiCondWifiScenario -> {
                        oldItem.model.deviceID == newItem.model.deviceID
                    }
                    oldItem is UiActionScenario && newItem is UiActionScenario -> {
                        oldItem.scenario.deviceID == newItem.scenario.deviceID
                    }
                    oldItem is UiActionWifiScenario && newItem is UiActionWifiScenario -> {
                        oldItem.scenario.deviceID == newItem.scenario.deviceID
                    }
                    else -> false
                }
            }
        }

        // DiffUtil calls this only after areItemsTheSame returned true. The compared fields differ
        // by subtype: the action variants skip conditionsIcons, and UiActionWifiScenario also
        // skips uiActions. A change in only those fields does not rebind the row.
        override fun areContentsTheSame(oldItem: IUIScenario, newItem: IUIScenario): Boolean {
            return if (oldItem::class != newItem::class) {
                false
            } else {
                when {
                    oldItem is UiCondScenario && newItem is UiCondScenario -> {
                        oldItem.scenario == newItem.scenario &&
                            oldItem.uiConditions == newItem.uiConditions &&
                            oldItem.uiActions == newItem.uiActions &&
                            oldItem.actionsIcons == newItem.actionsIcons &&
                            oldItem.conditionsIcons == newItem.conditionsIcons
                    }
                    oldItem is UiCondWifiScenario && newItem is UiCondWifiScenario -> {
                        // The wifi model is checked through the listed fields one by one rather
                        // than by comparing the whole model. deviceID is not among them, because
                        // areItemsTheSame has already matched it.
                        oldItem.model.conditions == newItem.model.conditions &&
                            oldItem.model.actions == newItem.model.actions &&
                            oldItem.model.id == newItem.model.id &&
                            oldItem.model.scriptId == newItem.model.scriptId &&
                            oldItem.model.wifiScenarioConditions == newItem.model.wifiScenarioConditions &&
                            oldItem.model.wifiScenarioActions == newItem.model.wifiScenarioActions &&
                            oldItem.model.serverHouseId == newItem.model.serverHouseId &&
                            oldItem.uiConditions == newItem.uiConditions &&
                            oldItem.actionsIcons == newItem.actionsIcons &&
                            oldItem.conditionsIcons == newItem.conditionsIcons
                    }
                    oldItem is UiActionScenario && newItem is UiActionScenario -> {
                        oldItem.scenario == newItem.scenario &&
                            oldItem.uiConditions == newItem.uiConditions &&
                            oldItem.uiActions == newItem.uiActions &&
                            oldItem.actionsIcons == newItem.actionsIcons
                    }
                    oldItem is UiActionWifiScenario && newItem is UiActionWifiScenario -> {
                        oldItem.scenario.conditions == newItem.scenario.conditions &&
                            oldItem.scenario.actions == newItem.scenario.actions &&
                            oldItem.scenario.id == newItem.scenario.id &&
                            oldItem.scenario.scriptId == newItem.scenario.scriptId &&
                            oldItem.scenario.wifiScenarioConditions == newItem.scenario.wifiScenarioConditions &&
                            oldItem.scenario.wifiScenarioActions == newItem.scenario.wifiScenarioActions &&
                            oldItem.scenario.serverHouseId == newItem.scenario.serverHouseId &&
                            oldItem.uiConditions == newItem.uiConditions &&
                            oldItem.actionsIcons == newItem.actionsIcons
                    }
                    else -> {
                        // Any other subtype pair reports changed content, so DiffUtil rebinds it.
                        false
                    }
                }
            }
        }
    }

    /**
     * Callback for the outer list of root rows, where each dashboard row carries its own nested
     * adapter.
     */
    val rootViewItemCallback = object : DiffUtil.ItemCallback<IScenariosRootView>() {
        override fun areItemsTheSame(oldItem: IScenariosRootView, newItem: IScenariosRootView): Boolean {
            return if (oldItem::class != newItem::class) {
                false
            } else {
                // The branch is chosen on newItem. oldItem is known to have the same class, but it
                // still needs its own is-check to be smart-cast. Any two SecurityView rows count
                // as the same item.
                when (newItem) {
                    is SecurityView -> true
                    is DashboardViews.ActionDashboard -> {
                        if (oldItem is DashboardViews.ActionDashboard) {
                            // Two dashboard rows are the same item only when their nested adapters
                            // have equal hash codes. For example, a rebuilt row holding the same
                            // adapter object matches the old row.
                            newItem.adapter.hashCode() == oldItem.adapter.hashCode()
                        } else {
                            false
                        }
                    }
                    is DashboardViews.ConditionDashboard -> {
                        if (oldItem is DashboardViews.ConditionDashboard) {
                            newItem.adapter.hashCode() == oldItem.adapter.hashCode()
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
        }

        // A SecurityView always reports unchanged content, so this callback never rebinds it.
        override fun areContentsTheSame(oldItem: IScenariosRootView, newItem: IScenariosRootView): Boolean {
            return if (oldItem::class != newItem::class) {
                false
            } else {
                when (newItem) {
                    is SecurityView -> {
                        true
                    }
                    is DashboardViews.ActionDashboard -> {
                        if (oldItem is DashboardViews.ActionDashboard) {
                            // Pushes the new items into the existing adapter so the dashboard row is kept
                            oldItem.adapter.updateItems(newItem.items as MutableList<IUIScenario>)
                            // Returning true after the update tells DiffUtil the outer row needs
                            // no rebind. The nested adapter has already received the new list
                            // through updateItems.
                            true
                        } else {
                            false
                        }
                    }
                    is DashboardViews.ConditionDashboard -> {
                        if (oldItem is DashboardViews.ConditionDashboard) {
                            // Same as the action dashboard: this content check has a side effect,
                            // and the condition dashboard's adapter receives the new items
                            // whenever DiffUtil compares the two rows.
                            oldItem.adapter.updateItems(newItem.items as MutableList<IUIScenario>)
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
        }
    }
}
