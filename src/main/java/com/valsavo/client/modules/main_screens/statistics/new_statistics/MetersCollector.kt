package com.valsavo.client.modules.main_screens.statistics.new_statistics

import android.view.View
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiSelectableMeter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the meters list; the chart is shown only while at least one meter is selected,
 * otherwise the placeholder is shown.
 */
class MetersCollector(
    private val scope: CoroutineScope,
    private val fragment: MeterStatisticsFragment
) : FlowCollector<List<UiMeterItemShard.MeterItem>> {

    override suspend fun emit(value: List<UiMeterItemShard.MeterItem>) {
        fragment.metersAdapter.setItems(value)
        // Only selectable meters decide what is shown. Items of other types are ignored.
        val uiMeters = value.filterIsInstance<UiSelectableMeter>()
        // Chart and placeholder are always opposite. The chart needs at least one selected meter,
        // and an empty list shows the placeholder.
        fragment.getBinding().barChart
            .visibility = if (uiMeters.isNotEmpty() && uiMeters.any { it.selected }) View.VISIBLE else View.GONE
        fragment.getBinding().noMetersPlaceholder
            .visibility = if (uiMeters.isEmpty() || uiMeters.none { it.selected }) View.VISIBLE else View.GONE
    }
}
