/*
 * Binds the tablet's video loading indicator to a flow of loading flags.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun subscribeVideoProgress(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    tablet: FenrofenMonitorActivityTablet
) = activity.repeatOnLifecycle(state) {
    // Each time the activity re-enters the state, collection restarts with a fresh collector; it
    // is cancelled when the activity drops below that state.
    flow.collect(VideoProgressCollector(this, tablet))
}
