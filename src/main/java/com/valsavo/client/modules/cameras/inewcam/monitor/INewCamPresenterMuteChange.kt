/*
 * Applies a mute flag by setting the player to silent or full volume, records it in muteState,
 * then updates the view.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.modules.cameras.MuteState

internal suspend fun INewCamPresenter.handleMuteChange(mute: Boolean) {
    if (mute) {
        videoPlayer.setVolumeAudioTrack(0f)
    } else {
        videoPlayer.setVolumeAudioTrack(1f)
    }

    // handleVolume reads this state, so later volume changes still honour the mute.
    muteState.value = MuteState.Mute(mute)

    view?.showMute(mute)
}
