/*
 * Copies each Boolean from a flow into the view model's sound-button visibility while the
 * activity's lifecycle is at least in the given state.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Forwards the sound button visibility from [flow] to the view model.
 */
inline fun IOTCameraWatchActivity.collectSoundButtonFlow(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    activity.lifecycleScope.launch {
        // While the lifecycle is below that state nothing is collected, so values emitted then
        // reach the view model only if the flow replays them when collection restarts.
        activity.repeatOnLifecycle(state) {
            flow.collect { booleanValue ->
                viewModel.setShowSoundButton(booleanValue)
            }
        }
    }
}
