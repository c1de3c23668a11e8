/*
 * Binds the hidden-control-button subscription to the activity lifecycle, so the tablet's controls
 * update only while the activity is at least in the given state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class HiddenControlButtonLifecycleSubscription(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    suspend fun invokeSuspend() {
        // Collection is cancelled when the lifecycle drops below the state and restarts when it
        // returns to it.
        activity.repeatOnLifecycle(state) {
            HiddenControlButtonFlowSubscription(flow, tablet).invokeSuspend(this)
        }
    }
}
