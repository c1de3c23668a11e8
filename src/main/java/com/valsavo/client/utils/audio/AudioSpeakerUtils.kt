/*
 * Switches call audio between the loudspeaker and the earpiece. On API 31 and up, speakerOnOff
 * selects the matching built-in device as the communication device and then sets the legacy flags
 * through AudioSourceUtil, so both routing mechanisms are set. Below API 31 only the legacy flags
 * change.
 */
package com.valsavo.client.utils.audio

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import timber.log.Timber

object AudioSpeakerUtils {

    private fun disableSpeakerRoute(am: AudioManager) {
        Timber.i("disableSpeaker")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setCommunicationDevice(false, am)
        }
    }

    private fun enableSpeakerRoute(am: AudioManager) {
        Timber.i("enableSpeaker")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setCommunicationDevice(true, am)
        }
    }

    /**
     * Does nothing below API 31, unlike AudioUtils.clearCommunicationDevice, which falls back to
     * turning speakerphone off.
     */
    fun clearCommunicationDevice(am: AudioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            am.clearCommunicationDevice()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun setCommunicationDevice(speaker: Boolean, am: AudioManager) {
        // Every output of the matching built-in type is passed to setCommunicationDevice in turn,
        // and each result is logged. If no output matches, no call is made.
        val devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (device in devices) {
            if (speaker && device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                val r = am.setCommunicationDevice(device)
                Timber.d("result: $r")
            } else if (!speaker && device.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                val r = am.setCommunicationDevice(device)
                Timber.d("result: $r")
            }
        }
    }

    fun speakerOnOff(isSpeakerNeedOn: Boolean, am: AudioManager) {
        if (isSpeakerNeedOn) {
            // A call's communication mode is kept; otherwise the mode goes back to normal.
            val mode = if (am.mode == AudioManager.MODE_IN_COMMUNICATION) am.mode else AudioManager.MODE_NORMAL
            enableSpeakerRoute(am)
            AudioSourceUtil.connectSpeaker(am, mode)
        } else {
            disableSpeakerRoute(am)
            // This branch always ends in MODE_IN_COMMUNICATION, while the speaker branch can leave
            // MODE_NORMAL.
            AudioSourceUtil.connectEarpiece(am)
        }
    }
}
