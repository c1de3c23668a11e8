/*
 * Uses the same lifecycle-bound restarting as repeatRecordingTime, but each run collects through
 * collectRecordingTimeDefault and its RecordingTimeCollector rather than an inline lambda.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.repeatRecordingTimeDefault(state: Lifecycle.State, flow: Flow<Int?>, settings: VoiceMailSettingsFragment) {
    repeatOnLifecycle(state) {
        collectRecordingTimeDefault(flow, settings)
    }
}
