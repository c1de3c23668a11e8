/*
 * Collects a flow of any element type with SupportVoiceMessageCollector while the activity's
 * lifecycle is at least the given state.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectSupportVoiceMessageInLifecycle(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<*>,
    doorbell: DoorbellCallActivity,
) {
    activity.repeatOnLifecycle(state) {
        // A fresh collector is built on each restart and gets the block's scope, which is
        // cancelled when the state is left.
        flow.collect(SupportVoiceMessageCollector(this, doorbell))
    }
}
