/*
 * Handles the boolean outcome of deleting a voice message. On success it refreshes the voice
 * message list and sends a success toast event; otherwise it only sends an error toast.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.strings.R

internal class DeleteVoiceMailResult(private val viewModel: VoiceMailSettingsViewModel) : suspend (Boolean) -> Unit {

    override suspend fun invoke(result: Boolean) {
        if (result) {
            viewModel.updateVoiceMessages()
            viewModel.channelEvent.send(VoiceMailSettingsViewModel.Event.Toast(R.string.voice_message_delete_success))
        } else {
            viewModel.channelEvent.send(VoiceMailSettingsViewModel.Event.Toast(R.string.voice_message_delete_error))
        }
    }
}
