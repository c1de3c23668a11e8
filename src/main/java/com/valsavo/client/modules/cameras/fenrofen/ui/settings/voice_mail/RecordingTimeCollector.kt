/*
 * Collects each emitted time and updates the fragment's voice-recording timer label and progress
 * bar in place. It does the same as the lambda in collectRecordingTime, written as a
 * FlowCollector.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RecordingTimeCollector(
    private val scope: CoroutineScope,
    private val settings: VoiceMailSettingsFragment,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Null resets the display: the label is hidden, its text goes back to 00:00, and progress
        // animates to zero.
        if (value == null) {
            settings.voiceRecordingBinding.timing.visibility = View.INVISIBLE
            settings.voiceRecordingBinding.timing.text = "00:00"
            settings.voiceRecordingBinding.progressRec.setProgressCompat(0, true)
        } else {
            settings.voiceRecordingBinding.timing.visibility = View.VISIBLE
            // Integer division drops the fraction, so 9999 counts as 9 seconds; values under 10
            // get a leading zero, giving 00:09.
            val seconds = value / 1000
            if (seconds < 10) {
                settings.voiceRecordingBinding.timing.text = "00:0$seconds"
            } else {
                settings.voiceRecordingBinding.timing.text = "00:$seconds"
            }
            // Elapsed time is divided by maxVoiceTime times 1000, then truncated to a percentage:
            // 4500 against 30 gives 15.
            val percentage = (value.toDouble() / (settings.viewModel.maxVoiceTime * 1000) * 100).toInt()
            settings.voiceRecordingBinding.progressRec.setProgressCompat(percentage, true)
        }
    }
}
