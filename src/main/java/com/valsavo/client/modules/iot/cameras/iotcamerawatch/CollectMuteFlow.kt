/*
 * Keeps camera audio in step with a Boolean mute flow while the activity's lifecycle is at least
 * in the given state. Each value updates the mute icon and then mutes or unmutes either the
 * presenter's WebRTC audio or the RTSP view.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Mutes or unmutes the active player (WebRTC or RTSP) whenever the mute state in [flow] changes.
 */
inline fun IOTCameraWatchActivity.collectMuteFlow(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(state) {
            // true mutes and false unmutes, and the icon is updated first for either player.
            flow.collect { booleanValue ->
                updateMuteIcon(booleanValue)
                // The player is chosen again on every emission from the view model's current
                // isWebrtc value, so a value arriving after a switch goes to the new player.
                if (viewModel.isWebrtc().value) {
                    presenter.muteAudio(booleanValue)
                } else {
                    if (booleanValue) {
                        binding.rtspView.mute()
                    } else {
                        binding.rtspView.unmute()
                    }
                }
            }
        }
    }
}
