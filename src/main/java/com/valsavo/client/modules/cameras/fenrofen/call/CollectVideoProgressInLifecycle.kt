/*
 * Routes a Boolean loading flow to VideoProgressCollector, which shows or hides the player's
 * progress indicator.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectVideoProgressInLifecycle(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    doorbell: DoorbellCallActivity,
) {
    // This call suspends until the activity is destroyed, so the calling coroutine stays busy for
    // the screen's whole life.
    activity.repeatOnLifecycle(state) {
        flow.collect(VideoProgressCollector(this, doorbell))
    }
}
