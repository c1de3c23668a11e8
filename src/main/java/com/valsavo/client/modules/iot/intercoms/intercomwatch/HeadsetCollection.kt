/*
 * Ties headset collection to the activity lifecycle: collection starts each time the lifecycle
 * reaches the given state and is cancelled when it falls below that state.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.utils.audio.HEADSET
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.repeatHeadsetCollection(
    state: Lifecycle.State,
    activity: IntercomWatchActivity,
    flow: Flow<HEADSET>
) {
    // Each restart calls collectHeadsets again, which builds a fresh HeadsetRouter, so routing
    // resumes with the next emitted value.
    repeatOnLifecycle(state) { collectHeadsets(flow, activity) }
}
