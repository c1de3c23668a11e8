/*
 * Feeds a Boolean flow into the video activity's settings flag while the lifecycle allows.
 */
package com.valsavo.client.modules.cameras.nvt

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.collectCanOpenSettings(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    videoActivity: VideoActivity
) {
    // Stops collecting below state and restarts with a fresh collector each time it is regained.
    repeatOnLifecycle(state) {
        flow.collect(CanOpenSettingsCollector(this, videoActivity))
    }
}
