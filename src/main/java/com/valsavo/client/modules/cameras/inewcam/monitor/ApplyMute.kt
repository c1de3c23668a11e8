package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.repositories.devices.camera.INewCamRepository

/** Apply audio Mute state */
internal suspend fun INewCamPresenter.applyMute(mute: Boolean) {
    // Only muting sends volume 1f; without a camera nothing is stored.
    if (mute) volumeChannel.trySend(1f)
    with(camera) {
        this?.mute = mute
        if (this == null) return
        INewCamRepository.update(this)
    }
}
