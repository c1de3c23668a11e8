/*
 * Applies each emitted consumption list to the fragment. Unless a meter type transition is
 * running, it refreshes the chart and adapter. It always stores the list and its size on the
 * fragment, so a transition end can show the list later.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ConsumptionCollector(
    private val scope: CoroutineScope,
    private val fragment: MeterStatisticsFragment
) : FlowCollector<List<UiConsumptionItemShard.ConsumptionItem>> {

    override suspend fun emit(value: List<UiConsumptionItemShard.ConsumptionItem>) {
        // While the meter type switch animation runs, the list is refreshed in its end callback instead.
        if (!fragment.hasData) {
            // selectedPosition holds the previous list's size, set below. A list that grew, for
            // example from 3 to 5 items, also passes the list as targetView. An equal or shorter
            // list does not.
            if (value.count() > fragment.selectedPosition) {
                fragment.updateConsumptionChart(
                    fragment.getBinding().consumptionList,
                    targetView = fragment.getBinding().consumptionList
                )
            } else {
                fragment.updateConsumptionChart(
                    fragment.getBinding().consumptionList
                )
            }
            fragment.consumptionAdapter.setItems(value)
            fragment.consumptionAdapter.notifyDataSetChanged()
        }
        fragment.currentItems = value
        fragment.selectedPosition = value.count()
    }
}
