/*
 * Saves and restores the voice-call, ring and music stream volumes, along with microphone mute,
 * audio mode and speakerphone state, in one shared singleton. backup must come before restore.
 * Otherwise restore sets mode 0, unmutes the microphone, turns the speakerphone off and restores
 * no volumes, because the map is empty. update re-reads one stream so that a later restore writes
 * back its current level.
 */
package com.valsavo.client.modules.iot.calls

import android.media.AudioManager
import com.valsavo.client.Di
import org.koin.core.component.inject
import timber.log.Timber

object UserAudioSettingsRepository {

    private val audioManager: AudioManager by Di.inject()

    private val streams = listOf(AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC)

    private val savedVolumes = mutableMapOf<Int, Int>()

    private var microphoneMute = false
    private var savedMode = 0
    private var speakerphoneOn = false

    private fun restoreVolume(stream: Int) {
        try {
            savedVolumes[stream]?.let {
                // Skips the write when the stream is already at the saved level.
                if (audioManager.getStreamVolume(stream) != it) {
                    audioManager.setStreamVolume(stream, it, 0)
                }
            }
        } catch (e: SecurityException) {
            Timber.tag("[IOTCall]").d("Error in setting stream volume")
        }
    }

    fun backup() {
        streams.forEach { savedVolumes[it] = audioManager.getStreamVolume(it) }

        microphoneMute = audioManager.isMicrophoneMute
        savedMode = audioManager.mode
        speakerphoneOn = audioManager.isSpeakerphoneOn
    }

    fun getVolume(stream: Int): Int {
        // Gives 0 for a stream that was never backed up or updated.
        return savedVolumes[stream] ?: 0
    }

    fun restore() {
        // Only streams present in the map are restored, including any added through update.
        savedVolumes.forEach { restoreVolume(it.key) }

        audioManager.mode = savedMode
        audioManager.setMicrophoneMute(microphoneMute)
        audioManager.isSpeakerphoneOn = speakerphoneOn
    }

    fun update(stream: Int) {
        savedVolumes[stream] = audioManager.getStreamVolume(stream)
        Timber.tag("[IOTCall]").d("update $stream of stream " + savedVolumes[stream])
    }
}
