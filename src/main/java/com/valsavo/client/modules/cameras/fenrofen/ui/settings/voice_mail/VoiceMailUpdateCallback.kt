/*
 * Handles a fetched voice-mail list by starting a download-and-convert for each entry. Each
 * download gets a VoiceMailDownloadCallback that adds to one shared Ref list. That list is then
 * emitted into _voiceMailInfoList.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.fenrofen.sdk.bean.VoiceMailInfo
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.model.VoiceMailInfoChecked
import kotlin.jvm.internal.Ref

@Suppress("FunctionName")
internal fun VoiceMailUpdateCallback(viewModel: VoiceMailSettingsViewModel): suspend (ArrayList<VoiceMailInfo>?) -> Unit =
    object : suspend (ArrayList<VoiceMailInfo>?) -> Unit {
        override suspend fun invoke(voiceMails: ArrayList<VoiceMailInfo>?) {
            val list = Ref.ObjectRef<ArrayList<VoiceMailInfoChecked>?>().apply {
                // When voiceMails is null, element stays null, so null is emitted. An empty input
                // yields an empty list.
                voiceMails?.let { originalList ->
                    element = arrayListOf()
                    // The target file name is voiceName followed directly by voiceId, with no
                    // separator.
                    originalList.forEach { info ->
                        viewModel.fenrofenCallInteractor.downloadAndConvertFile(
                            info.voiceUrl,
                            info.voiceName + "" + info.voiceId,
                            VoiceMailDownloadCallback(this, info),
                        )
                    }
                }
            }
            // The emitted value is the same ArrayList instance that the download callbacks add to,
            // so its contents are whatever those callbacks have added by this point.
            viewModel._voiceMailInfoList.emit(list.element)
        }
    }
