/*
 * Routes a Boolean talk flow to TalkCollector, which restyles the call screen's microphone button.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectTalkInLifecycle(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    doorbell: DoorbellCallActivity,
) {
    // Collection runs only while the activity is at least in state, restarting on each return to
    // it.
    activity.repeatOnLifecycle(state) {
        flow.collect(TalkCollector(this, doorbell))
    }
}
