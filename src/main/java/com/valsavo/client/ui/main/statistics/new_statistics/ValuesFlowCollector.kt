/*
 * Passes each emitted list of meter values unchanged to the fragment's updateValues, so all
 * handling of the list is left to the fragment.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

import kotlinx.coroutines.flow.FlowCollector

class ValuesFlowCollector(private val fragment: MeterStatisticsFragment) : FlowCollector<List<UiMeterValue>> {
    override suspend fun emit(value: List<UiMeterValue>) {
        fragment.updateValues(value)
    }
}
