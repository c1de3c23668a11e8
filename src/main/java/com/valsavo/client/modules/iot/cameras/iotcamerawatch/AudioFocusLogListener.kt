/*
 * Implements the audio focus controller's change callbacks by writing each event name to the debug
 * log with Timber, without touching volume or playback.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import `in`.basulabs.audiofocuscontroller.AudioFocusController
import timber.log.Timber

private class AudioFocusLogListener : AudioFocusController.OnAudioFocusChangeListener {
    override fun decreaseVolume() {
        Timber.d("decreaseVolume")
    }

    override fun increaseVolume() {
        Timber.d("increaseVolume")
    }

    override fun pause() {
        Timber.d("pause")
    }

    override fun resume() {
        Timber.d("resume")
    }
}
