/*
 * Holds one transient audio focus request for voice communication, together with the audio mode
 * that goes with it. requestAudioFocus reuses the held request when its content type matches.
 * Otherwise it abandons that request and builds a new one, and on a grant it switches to
 * MODE_IN_COMMUNICATION. abandonAudioFocus releases the request, clears the communication device,
 * returns the mode to normal and schedules a delayed Bluetooth SCO stop. The shared state is the
 * singleton's focusRequest, non-null only while focus is held, and the focusGranted flag.
 */
package com.valsavo.client.utils.audio

import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import org.koin.core.component.KoinComponent
import timber.log.Timber

object AudioFocusUtils : KoinComponent {
  /**
   * Set true only after a granted request and reset on abandon or denial; its value is what
   * requestAudioFocus returns.
   */
  private var focusGranted = false
  private var focusRequest: AudioFocusRequestCompat? = null

  fun abandonAudioFocus(am: AudioManager) {
    // With no held request the whole block is skipped, so a second abandon call does nothing.
    focusRequest?.let {
      Timber.d("Abandoning audio focus")
      // runCatching keeps a failure in the system call from stopping the local state reset below.
      runCatching { AudioManagerCompat.abandonAudioFocusRequest(am, it) }
      focusRequest = null
      focusGranted = false
      stopBluetoothScoDelayed(am)
      AudioUtils.clearCommunicationDevice(am)
      am.mode = AudioManager.MODE_NORMAL
    }
  }

  /**
   * Stops Bluetooth SCO (or clears the communication device on API 31+)
   * on the main thread after a 100 ms delay, unless a request is held again by then.
   */
  private fun stopBluetoothScoDelayed(am: AudioManager) {
    Timber.d("Stopping Bluetooth SCO")
    // focusRequest is read when the task runs, not when it is posted.
    Handler(Looper.getMainLooper()).postDelayed({ if (focusRequest == null) releaseCommunicationDevice(am) }, 100)
  }

  private fun releaseCommunicationDevice(am: AudioManager) {
    // Below API 31 the legacy SCO call is used; from API 31 the communication-device API takes its
    // place.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      am.stopBluetoothSco()
    } else {
      am.clearCommunicationDevice()
    }
  }

  private fun onFocusChanged(focusChange: Int) {

  }

  fun requestAudioFocus(am: AudioManager, type: Int): Boolean {
    Timber.d("Requesting audio focus of type $type")

    // Example: with a held SPEECH request, a new SPEECH request returns true at once without
    // asking the system again. A different type abandons first; if the new grant arrives within
    // 100 ms, the delayed SCO stop then skips itself.
    focusRequest?.let {
      if (it.audioAttributesCompat.contentType == type) {
        Timber.d("Already focused")
        am.mode = AudioManager.MODE_IN_COMMUNICATION
        return true
      } else {
        abandonAudioFocus(am)
      }
    }

    val attrs = AudioAttributesCompat.Builder()
      .setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION)
      .setContentType(type)
      .build()

    // AUDIOFOCUS_GAIN_TRANSIENT asks for temporary focus, so other apps expect to get it back once
    // it is abandoned.
    focusRequest = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
      .setAudioAttributes(attrs)
      .setOnAudioFocusChangeListener { onFocusChanged(it) }
      .build()

    // focusRequest was assigned just above, so it is non-null here.
    val result = AudioManagerCompat.requestAudioFocus(am, focusRequest!!)
    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      Timber.d("Audio focus granted")
      focusGranted = true
      am.mode = AudioManager.MODE_IN_COMMUNICATION
    } else {
      Timber.i("Audio focus denied")
      // A denied request is dropped, so the next call builds a fresh one and abandonAudioFocus
      // does nothing until then.
      focusRequest = null
      focusGranted = false
    }
    return focusGranted
  }
}
