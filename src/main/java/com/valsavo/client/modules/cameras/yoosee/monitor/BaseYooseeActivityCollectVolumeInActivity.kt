/*
 * Feeds volume levels to this activity only while the given activity is at least in state, and
 * cancels collection when it drops below that state.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun BaseYooseeActivity.collectVolumeInActivity(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Float>,

    ) {
    activity.repeatOnLifecycle(state) {
        // Each restart builds a new collector bound to the current lifecycle scope.
        flow.collect(VolumeCollector(this, this@collectVolumeInActivity))
    }
}
