/*
 * Sets the player to the requested volume unless audio is muted or the mute state is still
 * loading.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.modules.cameras.MuteState

internal suspend fun INewCamPresenter.handleVolume(volume: Float) {
    // For example, a volume of 0.7 is applied only under Mute(false); Loading and Mute(true) both
    // give silence.
    when (val state = muteState.value) {
        MuteState.Loading -> {
            videoPlayer.setVolumeAudioTrack(0f)
        }

        is MuteState.Mute -> {
            if (state.value) {
                videoPlayer.setVolumeAudioTrack(0f)
            } else {
                videoPlayer.setVolumeAudioTrack(volume)
            }
        }
    }
}
