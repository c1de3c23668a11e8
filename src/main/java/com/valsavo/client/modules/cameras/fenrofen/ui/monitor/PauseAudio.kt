/*
 * Mutes the device after saving the camera's stored mute setting for resumeAudio.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

suspend fun pauseAudio(model: FenrofenMonitorViewModel) {
    // Repeated calls keep the first saved setting.
    if (model.muteFlag == null) {
        val cameraId = model.camera.naturalId

        model.muteFlag = model.preferencesRepository.getMute(cameraId, model.houseId)
        model.fenrofenDeviceInteractor.setMute(true)
    }
}
