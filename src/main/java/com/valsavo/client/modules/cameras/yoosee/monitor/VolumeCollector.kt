/*
 * Applies each emitted volume level to audio playback, gated by the view model's mute state, which
 * is read once per emission rather than collected.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.modules.cameras.MuteState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class VolumeCollector(
    private val scope: CoroutineScope,
    private val activity: BaseYooseeActivity
): FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity mVolumeLevel $value")

        // A later mute change does not reapply this level, because MuteStateCollector sets 0f or
        // 1f on its own.
        val state = activity.viewModel.mute.value

        when(state) {

            MuteState.Loading -> {
                // Playback stays silent until the mute state has loaded.
                activity.setVolumeAudioTrack(0f)
            }

             is MuteState.Mute -> {

                when(state.value) {
                    true -> {
                        activity.setVolumeAudioTrack(0f)
                    }
                    false -> {
                        // The level reaches the track only when unmuted: for example, 0.5f is
                        // applied as 0.5f.
                        activity.setVolumeAudioTrack(value)
                    }
                }

            }
            else -> {}
        }

    }
}
