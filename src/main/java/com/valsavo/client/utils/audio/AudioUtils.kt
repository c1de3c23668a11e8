/*
 * Selects the communication device that call audio uses by AudioDeviceInfo type on API 31 and up,
 * and clears it. On older APIs, clearing turns speakerphone off instead.
 */
package com.valsavo.client.utils.audio

import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import timber.log.Timber

object AudioUtils {
  @RequiresApi(Build.VERSION_CODES.S)
  fun setCommunicationDevice(am: AudioManager, type: Int) {
    // communicationDevice is asserted non-null here and again in the final log, so a device must
    // already be set.
    val preferredDevice = am.communicationDevice!!
    val currentType = preferredDevice.type
    Timber.d("Current com dev/mode $currentType/${am.mode}")

    val devices = am.availableCommunicationDevices

    // Only the first available device of the requested type is chosen; if none matches, the
    // current device stays.
    for (device in devices) {
      if (device.type == type) {
        am.setCommunicationDevice(device)
        break
      }
    }

    Timber.d("New com dev/mode ${am.communicationDevice!!.type}/${am.mode}")
  }

  fun clearCommunicationDevice(am: AudioManager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      am.clearCommunicationDevice()
    } else if (am.isSpeakerphoneOn) {
      am.isSpeakerphoneOn = false
    }
  }
}
