/*
 * Reads the stored mute preference for this camera and house, saves it in the model's muteFlag,
 * then mutes the device regardless of that preference.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import timber.log.Timber

internal class FenrofenMonitorDecreaseVolume(
    private val model: FenrofenMonitorViewModel,
) {

    suspend operator fun invoke() {
        Timber.tag("Fenrofen").d("audioFocusController decreaseVolume")
        val isMute = model.preferencesRepository.getMute(
            model.camera.naturalId,
            model.houseId
        )
        model.muteFlag = isMute
        model.fenrofenDeviceInteractor.setMute(true)
    }
}
