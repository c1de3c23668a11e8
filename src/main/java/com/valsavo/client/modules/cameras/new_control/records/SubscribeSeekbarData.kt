/*
 * Redraws the playback time line from each seekbar data emission while the lifecycle is at least
 * minState, splitting slots into recording and alarm lists and storing the current date on the
 * view model.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import kotlinx.coroutines.flow.Flow

internal suspend fun PlaybackFragment.subscribeSeekbarData(
    minState: Lifecycle.State,
    flow: Flow<PlaybackViewModel.UiSeekbarData>,
) = repeatOnLifecycle(minState) {
    flow.collect {
        // Type 0 slots are plain recordings, every other type is an alarm slot
        binding.playbackControl.trLine.setTimePartList(it.timeSlots.filter { it.type == 0 })
        binding.playbackControl.trLine.setAlarmTimeSlot(it.timeSlots.filter { it.type != 0 })

        // Colours are set again on every emission, and alarms always use the light theme error
        // colour.
        binding.playbackControl.trLine.setAlarmBg(ResourcesCompat.getColor(resources, R.color.md_theme_light_error, null))
        binding.playbackControl.trLine.setVideoBg(ThemeColorsRepository.getDisableColor(requireContext()))
        viewModel.currentDate = it.currentDate
    }
}
