/*
 * Ties call-state collection to the activity lifecycle.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.android.voip.callmanager.CallState
import kotlinx.coroutines.flow.Flow

internal suspend inline fun AppCompatActivity.launchViewState(
    minActiveState: Lifecycle.State,
    flow: Flow<CallState>,
    activity: DoorbellCallActivity
) {
    // Collection is cancelled when the lifecycle drops below minActiveState and starts again from
    // scratch each time the lifecycle returns to it.
    repeatOnLifecycle(minActiveState) { collectViewState(flow, activity) }
}
