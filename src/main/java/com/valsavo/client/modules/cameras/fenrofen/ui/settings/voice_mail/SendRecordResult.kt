/*
 * Reports the outcome of sending a recording after a 100 ms pause. Failure sends an error toast,
 * while success sends a success toast and then refreshes the voice message list.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.strings.R
import kotlinx.coroutines.delay

internal class SendRecordResult(private val viewModel: VoiceMailSettingsViewModel) : suspend (Boolean) -> Unit {

    override suspend fun invoke(result: Boolean) {
        delay(100)
        if (!result) {
            viewModel.channelEvent.send(VoiceMailSettingsViewModel.Event.Toast(R.string.voice_message_error))
        } else {
            viewModel.channelEvent.send(VoiceMailSettingsViewModel.Event.Toast(R.string.voice_message_success))
            viewModel.updateVoiceMessages()
        }
    }
}
