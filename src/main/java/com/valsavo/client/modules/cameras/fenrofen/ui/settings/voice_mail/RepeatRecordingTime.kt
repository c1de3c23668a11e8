/*
 * Restarts collectRecordingTime each time the lifecycle reaches the given state and cancels it
 * when the lifecycle falls below that state; this call returns once the lifecycle is destroyed.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.repeatRecordingTime(state: Lifecycle.State, flow: Flow<Int?>, settings: VoiceMailSettingsFragment) {
    repeatOnLifecycle(state) {
        collectRecordingTime(flow, settings)
    }
}
