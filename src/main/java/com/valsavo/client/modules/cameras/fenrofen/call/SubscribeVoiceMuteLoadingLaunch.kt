/*
 * Ties mute-loading collection to the activity lifecycle.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun AppCompatActivity.launchVoiceMuteLoading(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    activity: DoorbellCallActivity
) {
    // Collection restarts each time the lifecycle enters minActiveState and is cancelled when it
    // leaves.
    repeatOnLifecycle(minActiveState) { collectVoiceMuteLoading(flow, activity) }
}
