/*
 * Checks the chip that matches each emitted date period type, so the period chips follow the
 * current period.
 */
package com.valsavo.client.ui.main.statistics.new_statistics

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsFragment

import com.google.android.material.chip.Chip
import com.valsavo.client.R
import com.valsavo.client.modules.iot.statistic.period.DatePeriodType
import kotlinx.coroutines.flow.FlowCollector

class PeriodTypeFlowCollector(private val fragment: MeterStatisticsFragment) : FlowCollector<DatePeriodType> {
    override suspend fun emit(value: DatePeriodType) {
        // Week, month, quarter and year each map to their own chip. Any other period type leaves
        // every chip as it is.
        when(value) {
            // Each branch only sets isChecked to true and never clears another chip. The !! throws
            // if the fragment's view is absent.
            DatePeriodType.WEEK -> fragment.view?.findViewById<Chip>(R.id.week_chip)!!.isChecked = true
            DatePeriodType.MONTH -> fragment.view?.findViewById<Chip>(R.id.month_chip)!!.isChecked = true
            DatePeriodType.QUARTER -> fragment.view?.findViewById<Chip>(R.id.quarter_chip)!!.isChecked = true
            DatePeriodType.YEAR -> fragment.view?.findViewById<Chip>(R.id.year_chip)!!.isChecked = true
            else -> {}
        }
    }
}
