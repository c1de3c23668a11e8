/*
 * Routes audio output through the older AudioManager flags. It sets the audio mode and then turns
 * on one of Bluetooth SCO, speakerphone or wired headset, chosen by a SoundOut value. The connect
 * helpers are shortcuts into reset. With SoundOut.DEFAULT all three flags go off. connectEarpiece
 * then forces MODE_IN_COMMUNICATION, whatever mode it was given.
 */
package com.valsavo.client.utils.audio

import android.media.AudioManager

object AudioSourceUtil {

  fun connectBluetooth(audioManager: AudioManager?, audioMode: Int = AudioManager.MODE_NORMAL) = reset(audioManager, audioMode, SoundOut.BLUETOOTH)

  fun connectEarpiece(audioManager: AudioManager, audioMode: Int = AudioManager.MODE_NORMAL) {
    reset(audioManager, audioMode, SoundOut.DEFAULT)
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
  }

  fun connectHeadphones(audioManager: AudioManager, audioMode: Int = AudioManager.MODE_NORMAL) = reset(audioManager, audioMode, SoundOut.WIRED_HEADSET)

  fun connectSpeaker(audioManager: AudioManager, audioMode: Int = AudioManager.MODE_NORMAL) = reset(audioManager, audioMode, SoundOut.POLYPHONIC_SPEAKER)

  /*
  * Common entry point: applies the audio mode and routes output to the given sound out
  */
  fun reset(audioManager: AudioManager?, audioMode: Int = AudioManager.MODE_NORMAL, soundOut: SoundOut = SoundOut.DEFAULT) {
    // A null AudioManager makes reset, and so connectBluetooth, do nothing.
    audioManager?.apply {
      mode = audioMode
      setBluetoothScoOn(soundOut == SoundOut.BLUETOOTH)
      isSpeakerphoneOn = soundOut == SoundOut.POLYPHONIC_SPEAKER
      setWiredHeadsetOn(soundOut == SoundOut.WIRED_HEADSET)
    }
  }
}
