package com.valsavo.client.modules.main_screens.statistics.new_statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Shows each emitted interval text in the date interval label.
internal suspend inline fun MeterStatisticsFragment.collectPeriodIntervals(state: Lifecycle.State, flow: Flow<String>) =
    repeatOnLifecycle(state) { flow.collect { binding.dateIntervalText.text = it } }
