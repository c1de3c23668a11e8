/*
 * Feeds a flow into an AvailableAlarmCollector while the activity is at least in the given
 * lifecycle state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> AppCompatActivity.collectAvailableAlarm(
    state: Lifecycle.State,
    flow: Flow<T>,
    tablet: FenrofenMonitorActivityTablet
) {

    // Collection is cancelled when the activity drops below that state and restarted, with a fresh
    // collector, when it returns; the call suspends until the activity is destroyed.
    repeatOnLifecycle(state) {

        flow.collect(
            AvailableAlarmCollector(
            scope = this,
                tablet = tablet
            )
        )

    }
}
