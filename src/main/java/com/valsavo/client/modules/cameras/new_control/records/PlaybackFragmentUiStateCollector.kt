/*
 * Applies each playback view state from the view model to the fragment's layout, so only one
 * content area is visible at a time: the progress indicator, the records list with playback
 * controls, the no-records text, or the missing SD card placeholder. Each branch sets the
 * visibility of every view it controls and closes any open calendar picker. Because of this, the
 * result never depends on the previous state. Only the day-specific empty state shows the calendar
 * button, and it builds its message from the selected date.
 */
package com.valsavo.client.modules.cameras.new_control.records

import android.view.View
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.strings.R
import com.valsavo.client.utils.toEpochMillis
import java.time.LocalTime
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by launchAndCollectUiState, which only runs this collector while the fragment's lifecycle
 * is at least the requested state.
 */
class PlaybackFragmentUiStateCollector(
    private val scope: CoroutineScope,
    private val playbackFragment: PlaybackFragment,
) : FlowCollector<PlaybackViewModel.ViewState> {

    override suspend fun emit(state: PlaybackViewModel.ViewState) {
        when (state) {
            is PlaybackViewModel.ViewState.Progress -> {
                playbackFragment.binding.recordsList.visibility = View.GONE
                playbackFragment.binding.playbackControl.root.visibility = View.GONE
                playbackFragment.binding.tvNoRecords.visibility = View.GONE
                playbackFragment.binding.placeholderNoSd.visibility = View.GONE
                playbackFragment.binding.btnCalendar.visibility = View.GONE
                playbackFragment.binding.progress.visibility = View.VISIBLE
                // The date picker is closed on every new state, including the day-specific empty
                // state that shows the calendar button.
                playbackFragment.calendarPicker?.dismiss()
            }
            is PlaybackViewModel.ViewState.VideoList,
            is PlaybackViewModel.ViewState.Playback,
            -> {
                // A loaded list and an active playback both produce this layout, with the list and
                // playback controls visible.
                playbackFragment.binding.progress.visibility = View.GONE
                playbackFragment.binding.tvNoRecords.visibility = View.GONE
                playbackFragment.binding.placeholderNoSd.visibility = View.GONE
                playbackFragment.binding.btnCalendar.visibility = View.GONE
                playbackFragment.binding.recordsList.visibility = View.VISIBLE
                playbackFragment.binding.playbackControl.root.visibility = View.VISIBLE
                playbackFragment.calendarPicker?.dismiss()
            }
            is PlaybackViewModel.ViewState.NoVideo -> {
                playbackFragment.binding.recordsList.visibility = View.GONE
                playbackFragment.binding.playbackControl.root.visibility = View.GONE
                playbackFragment.binding.progress.visibility = View.GONE
                playbackFragment.binding.btnCalendar.visibility = View.GONE
                // NoVideoForDay writes a dated message into this same text view, so each branch
                // that shows the view sets its text again.
                playbackFragment.binding.tvNoRecords.text = ValsavoApplication.context.getString(
                    R.string.smartcamera_record_novideo,
                )
                playbackFragment.binding.placeholderNoSd.visibility = View.GONE
                playbackFragment.binding.tvNoRecords.visibility = View.VISIBLE
                playbackFragment.calendarPicker?.dismiss()
            }
            is PlaybackViewModel.ViewState.NoVideoForDay -> {
                playbackFragment.binding.recordsList.visibility = View.GONE
                playbackFragment.binding.playbackControl.root.visibility = View.GONE
                playbackFragment.binding.progress.visibility = View.GONE
                // Moves the selected day to its start, so a selected day becomes 00:00 of that
                // day. A null currentDate gives null.
                val selectedDate = playbackFragment.viewModel.currentDate?.atTime(LocalTime.MIN)
                // Falls back to the current time when no day is selected
                val calendar = Calendar.getInstance(Locale.getDefault()).apply {
                    // Assigning timeInMillis to itself keeps the instant that getInstance already
                    // set.
                    timeInMillis = selectedDate?.toEpochMillis() ?: timeInMillis
                }
                // The localized template gets its date text from the fragment's dateFormat.
                // Locale.US only controls how the template itself is filled in.
                playbackFragment.binding.tvNoRecords.text = String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.no_sd_records),
                    playbackFragment.dateFormat.format(calendar.time),
                )
                playbackFragment.binding.placeholderNoSd.visibility = View.GONE
                playbackFragment.binding.tvNoRecords.visibility = View.VISIBLE
                // Only this branch makes the calendar button visible.
                playbackFragment.binding.btnCalendar.visibility = View.VISIBLE
                playbackFragment.calendarPicker?.dismiss()
            }
            is PlaybackViewModel.ViewState.NoSdCard -> {
                playbackFragment.binding.recordsList.visibility = View.GONE
                playbackFragment.binding.playbackControl.root.visibility = View.GONE
                playbackFragment.binding.progress.visibility = View.GONE
                playbackFragment.binding.tvNoRecords.visibility = View.GONE
                playbackFragment.binding.btnCalendar.visibility = View.GONE
                // The placeholder takes the place of the text view, so the text view is hidden
                // instead of being given a message.
                playbackFragment.binding.placeholderNoSd.visibility = View.VISIBLE
                playbackFragment.calendarPicker?.dismiss()
            }
        }
    }
}
