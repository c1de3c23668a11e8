/*
 * Listens to voice talk volume events only to log failures; it holds no state and reports nothing
 * back.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.fenrofen.sdk.listener.FenrofenDeviceTalkVolumeListener

class VoiceTalkVolumeListener : FenrofenDeviceTalkVolumeListener {
    override fun onFailed(errorMsg: String) {
        timber.log.Timber.tag("Fenrofen")
            .w("startVoiceTalk  FenrofenDeviceTalkVolumeListener.onFailed() called with: p0 = [$errorMsg]")
    }

    override fun onTalkVolume(volume: Int) {
        // Volume updates are ignored
    }
}
