/*
 * Collects nullable recording times and shows each one in the voice-recording binding's timer
 * label and progress bar. A null value hides the label and resets it. A number is read as
 * milliseconds and shown as elapsed seconds, with progress as a share of the view model's
 * maxVoiceTime.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectRecordingTime(flow: Flow<Int?>, settings: VoiceMailSettingsFragment) {
    flow.collect { time ->
        if (time == null) {
            settings.voiceRecordingBinding.timing.visibility = View.INVISIBLE
            settings.voiceRecordingBinding.timing.text = "00:00"
            settings.voiceRecordingBinding.progressRec.setProgressCompat(0, true)
        } else {
            settings.voiceRecordingBinding.timing.visibility = View.VISIBLE
            val seconds = time / 1000
            if (seconds < 10) {
                settings.voiceRecordingBinding.timing.text = "00:0$seconds"
            } else {
                settings.voiceRecordingBinding.timing.text = "00:$seconds"
            }
            // maxVoiceTime is scaled by 1000 to match the milliseconds, and the result is
            // truncated: 4500 against 30 gives 4500 / 30000 * 100 = 15.
            val percentage = (time.toDouble() / (settings.viewModel.maxVoiceTime * 1000) * 100).toInt()
            settings.voiceRecordingBinding.progressRec.setProgressCompat(percentage, true)
        }
    }
}
