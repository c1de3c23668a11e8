/*
 * Writes each string the flow emits into the monitor's toolbar title, but only while the lifecycle
 * is at least at the given state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.collectCameraTitle(
    state: Lifecycle.State,
    flow: Flow<String>,
    monitor: FenrofenMonitorActivity,
) {
    // Collection restarts from the beginning each time the lifecycle re-enters the state, and this
    // call suspends until the lifecycle is destroyed.
    repeatOnLifecycle(state) {
        flow.collect { title: String ->
            monitor.binding.toolbar.title = title
        }
    }
}
