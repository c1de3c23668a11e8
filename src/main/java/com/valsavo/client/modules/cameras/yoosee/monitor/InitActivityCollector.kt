/*
 * Repeatedly runs initActivityBlock for the given flow and BaseYooseeActivity while the activity's
 * lifecycle is at or above minActiveState.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class InitActivityCollector(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val baseActivity: BaseYooseeActivity
) {
    suspend fun collect() {
        // This suspends until the lifecycle is destroyed. repeatOnLifecycle cancels the block when
        // the state drops below minActiveState and starts it again when the state returns.
        activity.repeatOnLifecycle(minActiveState, initActivityBlock(flow, baseActivity))
    }
}
