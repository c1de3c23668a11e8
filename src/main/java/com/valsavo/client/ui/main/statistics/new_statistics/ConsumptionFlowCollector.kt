/*
 * Puts each emitted list of consumption meters into the fragment's consumption adapter, then has
 * the adapter redraw every row, since no range of changed items is worked out.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

import kotlinx.coroutines.flow.FlowCollector

class ConsumptionFlowCollector(private val fragment: MeterStatisticsFragment) : FlowCollector<List<UiMeter>> {
    override suspend fun emit(value: List<UiMeter>) {
        fragment.consumptionAdapter.setItems(value)
        fragment.consumptionAdapter.notifyDataSetChanged()
    }
}
