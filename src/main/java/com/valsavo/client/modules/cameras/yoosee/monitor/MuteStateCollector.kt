/*
 * Applies each emitted mute state to the activity. A Mute state sets playback volume to silent or
 * full and mirrors its flag on the mute button's selected state. Any other state is ignored.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.modules.cameras.MuteState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MuteStateCollector(
    private val scope: CoroutineScope,
    private val activity: BaseYooseeActivity
): FlowCollector<MuteState> {
    override suspend fun emit(value: MuteState) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity mute $value")
        when(value) {
            MuteState.Loading -> {
                // While loading, the button shows as unselected and the volume is left unchanged.
                activity.binding.ivMute.isSelected = false
            }
            is MuteState.Mute -> {


                // Mute(true) sets the volume to 0f and Mute(false) to 1f, so unmuting restores
                // full volume, not the last level VolumeCollector applied.
                if (value.value) {
                    activity.setVolumeAudioTrack(0f)
                } else if (value.value == false) {
                    activity.setVolumeAudioTrack(1f)
                }

                activity.binding.ivMute.isSelected = value.value


            }
            else -> {}
        }
    }
}
