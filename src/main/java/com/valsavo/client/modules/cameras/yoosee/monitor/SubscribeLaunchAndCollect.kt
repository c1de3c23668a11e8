package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow each time the activity reaches at least minActiveState.
private suspend inline fun subscribeLaunchAndCollect(
        activity: AppCompatActivity,
        minActiveState: Lifecycle.State,
        flow: Flow<Any?>,
    owner: BaseYooseeActivity,
) {
    // Collection is cancelled whenever the lifecycle drops below minActiveState and restarts on
    // re-entry; this suspends until the activity is destroyed.
    activity.repeatOnLifecycle(minActiveState) {
        flow.collect(SubscribeCollector(this, owner))
    }
}
