package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Runs collectSdRecordEnabled whenever the lifecycle is at least the given state, cancels it below
 * that state, and returns only once the lifecycle is destroyed.
 */
suspend fun AppCompatActivity.repeatCollectSdRecordEnabled(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    activity: BaseYooseeActivity
) {
    repeatOnLifecycle(state) {
        collectSdRecordEnabled(flow, activity)
    }
}
