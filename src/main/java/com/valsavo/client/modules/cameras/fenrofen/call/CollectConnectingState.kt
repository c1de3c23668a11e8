/*
 * Forwards connection state changes to the view model, collecting the flow only while the activity
 * is at least in the given lifecycle state and restarting on re-entry.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectConnectingState(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    owner: DoorbellCallActivity
) {
    return activity.repeatOnLifecycle(state) { flow.collect(ConnectingStateCollector(this, owner)) }
}
