/*
 * Runs the mute subscription only while the activity is at least in the given state.
 * repeatOnLifecycle cancels collection below that state, starts a fresh collection on return, and
 * suspends until the activity is destroyed.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class MuteLifecycleSubscription(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    suspend fun invokeSuspend() {
        activity.repeatOnLifecycle(state) {
            MuteFlowSubscription(flow, tablet).invokeSuspend(this)
        }
    }
}
