/*
 * Feeds a Boolean flow into a HiddenControlButtonCollector built with the repeatOnLifecycle scope
 * and the monitor activity ref, only while the activity is at least minActiveState.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectHiddenControlButton(
    activity: AppCompatActivity,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    ref: FenrofenMonitorActivity
) {
    // Collection is cancelled below minActiveState and restarts with a new collector on re-entry,
    // so this call suspends until the activity is destroyed.
    activity.repeatOnLifecycle(minActiveState) {
        flow.collect(
            HiddenControlButtonCollector(
                scope = this,
                activity = ref
            )
        )
    }
}
