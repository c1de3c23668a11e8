/*
 * Collects a string flow into an ErrorDeviceConnectingCollector built with the repeatOnLifecycle
 * scope and the monitor activity ref, only while the activity is at least minActiveState.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectErrorDeviceConnecting(
    activity: AppCompatActivity,
    minActiveState: Lifecycle.State,
    flow: Flow<String>,
    ref: FenrofenMonitorActivity
) {
    // Each time the lifecycle reaches minActiveState a new collector starts, and collection is
    // cancelled when the state drops below it, so this call suspends until the activity is
    // destroyed.
    activity.repeatOnLifecycle(minActiveState) {
        flow.collect(
            ErrorDeviceConnectingCollector(
                scope = this,
                activity = ref
            )
        )
    }
}
