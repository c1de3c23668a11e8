/*
 * Puts each emitted list of meter items into the fragment's meters adapter, then switches between
 * the bar chart and the no-meters placeholder depending on whether any meter is selected.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

import android.widget.TextView
import androidx.core.view.isVisible
import com.valsavo.client.R
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiSelectableMeter
import com.valsavo.client.ui.view.RoundedBarChart
import kotlinx.coroutines.flow.FlowCollector

class MetersFlowCollector(private val fragment: MeterStatisticsFragment) : FlowCollector<List<MeterStatisticsRecyclerItem>> {
    override suspend fun emit(value: List<MeterStatisticsRecyclerItem>) {
        fragment.metersAdapter.setItems(value)
        // Only UiSelectableMeter items count, so an empty list, or one with nothing selected,
        // gives false: the chart is hidden and the placeholder is shown.
        val isAnyMeterSelected = value.filterIsInstance<UiSelectableMeter>().any { uiSelectableMeter -> uiSelectableMeter.isSelected }
        // The !! throws if the fragment has no view or the id is not found, so emissions must only
        // arrive while the view exists.
        fragment.view?.findViewById<RoundedBarChart>(R.id.barChart)!!.isVisible = isAnyMeterSelected
        fragment.view?.findViewById<TextView>(R.id.no_meters_placeholder)!!.isVisible = !isAnyMeterSelected
    }
}
