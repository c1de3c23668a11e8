package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.repositories.devices.camera.INewCamRepository

/** Apply audio Mute state */
internal suspend fun INewCamPresenter.applyMute(mute: Boolean) {
    // Muting sends volume 0f, unmuting sends 1f; without a camera nothing is stored.
    volumeChannel.trySend(if (mute) 0f else 1f)
    with(camera) {
        this?.mute = mute
        if (this == null) return
        INewCamRepository.update(this)
    }
}
