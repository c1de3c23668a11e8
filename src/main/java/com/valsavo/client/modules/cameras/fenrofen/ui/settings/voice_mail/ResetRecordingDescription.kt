/*
 * Waits three seconds, then restores the description's theme colour and default text only if
 * recordingStopped is still set, and clears that flag.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.theme.ThemeColorsRepository
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun VoiceMailSettingsFragment.resetRecordingDescription() {
    // runCatching captures anything thrown here, including from the delay, and drops it, so
    // nothing reaches the caller.
    kotlin.runCatching {
        delay(3.seconds)
        if (recordingStopped) {
            voiceRecordingBinding.decription.setTextColor(ThemeColorsRepository.descriptionTextColor())
            voiceRecordingBinding.decription.setText(com.valsavo.client.strings.R.string.description_voice_record)
            recordingStopped = false
        }
    }
}
