/*
 * Collects the connecting-state flow only while the activity is at least in the given state, and
 * cancels collection when it drops below that state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.repeatCollectConnectingState(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    tablet: FenrofenMonitorActivityTablet
) {
    // Each new start runs a fresh collection, and repeatOnLifecycle returns only after the
    // activity is destroyed.
    repeatOnLifecycle(state) {
        collectConnectingState(flow, tablet)
    }
}
