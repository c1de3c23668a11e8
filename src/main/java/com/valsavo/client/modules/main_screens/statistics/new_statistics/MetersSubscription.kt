/*
 * Runs an action on the fragment for every value that a flow emits.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collection starts each time the lifecycle reaches state and is cancelled when the lifecycle
 * drops below it.
 */
internal suspend inline fun <T> MeterStatisticsFragment.collectMeters(state: Lifecycle.State, flow: Flow<T>, crossinline action: MeterStatisticsFragment.(T) -> Unit) =
    repeatOnLifecycle(state) { flow.collect { action(it) } }
