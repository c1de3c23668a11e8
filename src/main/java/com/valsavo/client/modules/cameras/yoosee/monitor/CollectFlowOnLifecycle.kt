package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects a Flow while the activity's lifecycle is at least in the given state.
 * @param activity The activity whose lifecycle drives the collection.
 * @param baseActivity The BaseYooseeActivity that receives the emitted values.
 * @param state The minimum lifecycle state in which the Flow is collected.
 * @param flow The Flow to collect.
 */
suspend fun <T> collectFlowOnLifecycle(
    activity: AppCompatActivity,
    baseActivity: BaseYooseeActivity,
    state: Lifecycle.State,
    flow: Flow<T>,
) {
    // Suspends until the activity is destroyed, collecting only while at least in state;
    // collection is cancelled below it and restarts from scratch on return.
    activity.repeatOnLifecycle(state) {
        flow.collect(StateCollector(this, baseActivity))
    }
}
