/*
 * Holds one voice entry's optional URL, id, name and file, plus its checked, playing and progress
 * state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.model

data class VoiceMailInfoChecked(
    var voiceUrl: String? = null,
    var voiceId: String? = null,
    var voiceName: String? = null,
    var voiceFile: String? = null,
    var isChecked: Boolean,
    var isPlaying: Boolean,
    var progress: Int,
)
