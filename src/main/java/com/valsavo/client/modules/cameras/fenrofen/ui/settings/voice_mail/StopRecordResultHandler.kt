/*
 * Turns the result of stopping a recording into exactly one signal: an error toast on failure, an
 * alert for a recording that is too short, or otherwise a request to name the recording.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.strings.R

@Suppress("FunctionName")
internal fun StopRecordResultHandler(
    viewModel: VoiceMailSettingsViewModel,
    recordingSeconds: Int
): (Boolean) -> Unit = object : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            viewModel.channelEvent.trySend(
                VoiceMailSettingsViewModel.Event.Toast(R.string.voice_message_record_error)
            )
        } else if (recordingSeconds < 5) {
            // The threshold is strict, so recordingSeconds of 4 shows the alert, while 5 goes on
            // to the naming request.
            viewModel.channelEvent.trySend(
                VoiceMailSettingsViewModel.Event.AlertText(R.string.to_short_voice_message)
            )
        } else {
            viewModel.channelNeedSetName.trySend(true)
        }
    }
}
