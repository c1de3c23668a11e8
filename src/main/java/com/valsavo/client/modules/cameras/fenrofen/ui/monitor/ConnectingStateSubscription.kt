/*
 * Maps each emitted Boolean onto the monitor's view model: false calls disconnectSate and true
 * calls connectSate. This happens only while the lifecycle is at or above the given state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.collectConnectingState(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    monitor: FenrofenMonitorActivity,
) {
    // This suspends the caller until the lifecycle is destroyed.
    repeatOnLifecycle(state) {
        flow.collect { sensor: Boolean ->
            if (!sensor) {
                monitor.viewModel.disconnectSate()
            } else {
                monitor.viewModel.connectSate()
            }
        }
    }
}
