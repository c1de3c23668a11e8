/*
 * Ties headset collection to a lifecycle state: a collection job starts each time the activity
 * reaches the given state and is cancelled when it drops below it.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.valsavo.client.utils.audio.HEADSET

import kotlinx.coroutines.flow.Flow

internal class HeadsetSubscriptionJob(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: Flow<HEADSET>,
    private val owner: IOTCameraWatchActivity,
) {

    /**
     * Suspends until the activity is destroyed, so callers should launch it in its own coroutine.
     */
    suspend fun run() {
        activity.repeatOnLifecycle(state) {
            HeadsetCollectionJob(flow, owner).run()
        }
    }
}
