/*
 * Restores the mute setting saved by pauseAudio, then clears it for the next pause.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

fun resumeAudio(model: FenrofenMonitorViewModel) {
    model.muteFlag?.let { model.fenrofenDeviceInteractor.setMute(it) }
    model.muteFlag = null
}
