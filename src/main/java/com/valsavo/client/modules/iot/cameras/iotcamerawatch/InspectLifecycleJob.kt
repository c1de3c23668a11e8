/*
 * Reapplies the fullscreen or windowed layout each time the activity's lifecycle reaches the given
 * state.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class InspectLifecycleJob(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val owner: IOTCameraWatchActivity,
    private val animating: Boolean,
) {
    suspend fun run() {
        // The block returns at once, so the check runs once per entry into the state.
        activity.lifecycle.repeatOnLifecycle(state) {
            InspectOrientationUpdate(owner, animating).run()
        }
    }
}
