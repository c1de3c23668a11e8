/*
 * Runs previewShowCollect on the flow whenever the activity is at least in minActiveState.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun FenrofenMonitorActivity.previewShowLaunch(activity: AppCompatActivity, minActiveState: Lifecycle.State, flow: Flow<*>) {
    // repeatOnLifecycle cancels the block when the state falls below minActiveState and restarts
    // it on return, suspending until destruction.
    activity.repeatOnLifecycle(minActiveState) {
        previewShowCollect(flow, this@previewShowLaunch)
    }
}
