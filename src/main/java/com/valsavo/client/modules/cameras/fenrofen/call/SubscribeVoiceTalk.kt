/*
 * Collects a voice-talk flow only while the activity is at least in the given lifecycle state,
 * passing each item to the mic-button collector.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> AppCompatActivity.subscribeVoiceTalk(
    flow: Flow<T>,
    state: Lifecycle.State,
    activity: DoorbellCallActivity,
) = repeatOnLifecycle(state) {
    // Each lifecycle restart builds a new collector, handing it the repeat block's coroutine
    // scope.
    flow.collect(
        SubscribeVoiceTalkCollector<T>(
            scope = this,
            activity = activity,
        )
    )
}
