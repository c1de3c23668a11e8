/*
 * Keeps the call screen's mute button icon in step with a mute-state flow while the activity's
 * lifecycle is at least minActiveState.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.R
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.subscribeMuteLaunch(
    minActiveState: Lifecycle.State,
    flow: Flow<*>,
    callActivity: DoorbellCallActivity,
) = repeatOnLifecycle(minActiveState) {
    // The flow is untyped, so only a value equal to true shows the microphone-on icon; false, null
    // or any other value shows the off icon.
    flow.collect { isMuted ->
        callActivity.playerBinding.mute.setImageResource(
            if (isMuted == true) R.drawable.ic_microphone_on_32dp else R.drawable.ic_microphone_off_32dp)
    }
}
