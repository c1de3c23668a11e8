/*
 * Reflects each emitted period type onto the matching chip, collecting only while the fragment's
 * lifecycle is at least the given state.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.iot.statistic.period.DatePeriodType
import kotlinx.coroutines.flow.Flow

// Checks the chip that matches each emitted period; other periods leave the chips as they are.
internal suspend inline fun MeterStatisticsFragment.collectPeriods(state: Lifecycle.State, flow: Flow<DatePeriodType>) =
    repeatOnLifecycle(state) {
        // Values emitted while the lifecycle is below state are not applied, because collection
        // restarts only once the lifecycle returns to state.
        flow.collect { type ->
            when (type) {
                DatePeriodType.WEEK -> binding.weekChip.isChecked = true
                DatePeriodType.MONTH -> binding.monthChip.isChecked = true
                DatePeriodType.QUARTER -> binding.quarterChip.isChecked = true
                DatePeriodType.YEAR -> binding.yearChip.isChecked = true
                else -> Unit
            }
        }
    }
