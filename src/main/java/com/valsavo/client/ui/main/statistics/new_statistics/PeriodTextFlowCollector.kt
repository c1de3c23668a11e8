/*
 * Writes each emitted period label into the fragment's date interval text view. The !! throws if
 * the view is gone, so collection must stop along with the view.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

import android.widget.TextView
import com.valsavo.client.R
import kotlinx.coroutines.flow.FlowCollector

class PeriodTextFlowCollector(private val fragment: MeterStatisticsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.view?.findViewById<TextView>(R.id.date_interval_text)!!.text = value
    }
}
