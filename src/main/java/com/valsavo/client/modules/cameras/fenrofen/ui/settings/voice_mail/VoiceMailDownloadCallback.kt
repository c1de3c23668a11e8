/*
 * Builds a suspend callback that receives the local path of a downloaded voice file. It appends a
 * VoiceMailInfoChecked, combining that path with the server URL, id and name, to a shared list
 * held in a Ref.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.fenrofen.sdk.bean.VoiceMailInfo
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.model.VoiceMailInfoChecked
import kotlin.jvm.internal.Ref

@Suppress("FunctionName")
internal fun VoiceMailDownloadCallback(
    list: Ref.ObjectRef<ArrayList<VoiceMailInfoChecked>?>,
    info: VoiceMailInfo
): suspend (String?) -> Unit = object : suspend (String?) -> Unit {
    override suspend fun invoke(voiceFile: String?) {
        // If the Ref's element is null, nothing is added. A null voiceFile is stored as it is.
        list.element?.add(
            VoiceMailInfoChecked(
                info.voiceUrl,
                info.voiceId,
                info.voiceName,
                voiceFile,
                false,
                false,
                0
            )
        )
    }
}
