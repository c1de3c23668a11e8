/*
 * Implements the audio focus listener from the audiofocuscontroller library by only logging focus
 * events.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import `in`.basulabs.audiofocuscontroller.AudioFocusController

import timber.log.Timber

/**
 * Each callback writes its own name at debug level and changes no volume or playback.
 */
class AudioFocusLogger : AudioFocusController.OnAudioFocusChangeListener {
    override fun decreaseVolume() = Timber.d("decreaseVolume")
    override fun increaseVolume() = Timber.d("increaseVolume")
    override fun pause() = Timber.d("pause")
    override fun resume() = Timber.d("resume")
}
