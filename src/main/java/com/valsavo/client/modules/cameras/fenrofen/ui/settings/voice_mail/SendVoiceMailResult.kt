/*
 * Reports whether sending a voice message succeeded with a matching toast event, and in both cases
 * then sends true on the view model's exit channel.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.strings.R

internal class SendVoiceMailResult(private val viewModel: VoiceMailSettingsViewModel) : suspend (Boolean) -> Unit {

    override suspend fun invoke(result: Boolean) {
        if (!result) {
            viewModel.channelEvent.send(VoiceMailSettingsViewModel.Event.Toast(R.string.voice_message_send_error))
        } else {
            viewModel.channelEvent.send(VoiceMailSettingsViewModel.Event.Toast(R.string.voice_message_send_success))
        }
        // This runs after either toast, so the exit signal is always sent after the message.
        viewModel.exit.send(true)
    }
}
