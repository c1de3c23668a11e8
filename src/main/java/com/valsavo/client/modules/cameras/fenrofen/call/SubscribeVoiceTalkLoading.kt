/*
 * Collects a Boolean loading flow into the mic-button dimming collector, bound to the activity
 * lifecycle in the same way as the voice-talk subscription.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun AppCompatActivity.subscribeVoiceTalkLoading(
    flow: Flow<Boolean>,
    state: Lifecycle.State,
    activity: DoorbellCallActivity,
) = repeatOnLifecycle(state) {
    // Collection is cancelled when the activity drops below state and starts again when it returns
    // to it.
    flow.collect(
        SubscribeVoiceTalkLoadingCollector(
            scope = this,
            activity = activity,
        )
    )
}
