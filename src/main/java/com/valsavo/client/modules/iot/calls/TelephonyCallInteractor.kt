/*
 * Reports a phone call in progress when the system audio mode is MODE_IN_CALL.
 */
package com.valsavo.client.modules.iot.calls

import android.media.AudioManager

class TelephonyCallInteractor(
    private val audioManager: AudioManager
) {

    val hasActiveTelephonyCall: Boolean
        get() {
            return audioManager.mode == AudioManager.MODE_IN_CALL
        }
}
