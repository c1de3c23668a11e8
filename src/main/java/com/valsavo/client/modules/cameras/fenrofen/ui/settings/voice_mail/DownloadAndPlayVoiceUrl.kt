/*
 * Handles the result of downloading a voice message, where null means failure and sends an error
 * toast. Otherwise it stores the returned string as the file of the entry whose voiceUrl matches,
 * then plays that string as PCM.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.model.VoiceMailInfoChecked
import com.valsavo.client.strings.R

internal class DownloadAndPlayVoiceUrl(
    private val viewModel: VoiceMailSettingsViewModel,
    private val voiceUrl: String
) : suspend (String?) -> Unit {

    override suspend fun invoke(url: String?) {
        if (url == null) {
            viewModel.channelEvent.send(VoiceMailSettingsViewModel.Event.Toast(R.string.voice_message_download_error))
        } else {
            // Every entry is rebuilt, and only the match gets the new file and a true positional
            // flag. A null list skips this update, but playback still runs.
            viewModel._voiceMailInfoList.value?.map {
                VoiceMailInfoChecked(
                    voiceUrl = it.voiceUrl,
                    voiceId = it.voiceId,
                    voiceName = it.voiceName,
                    voiceFile = if (voiceUrl == it.voiceUrl) url else it.voiceFile,
                    isChecked = it.isChecked,
                    voiceUrl == it.voiceUrl,
                    0
                )
            }?.let { viewModel._voiceMailInfoList.value = it }
            viewModel.playPCMVoice(url)
        }
    }
}
