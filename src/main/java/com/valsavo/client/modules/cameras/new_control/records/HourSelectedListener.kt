/*
 * Handles a chosen hour: it hides the controls, marks the calendar as showing, selects the hour,
 * stops the ruler's swipe vibration and gives haptic feedback on the tapped view.
 */
package com.valsavo.client.modules.cameras.new_control.records

import android.view.View
import com.valsavo.client.modules.cameras.new_control.records.model.Hour

class HourSelectedListener(
    private val fragment: PlaybackFragment
) : (Hour, View) -> Unit {
    override fun invoke(hour: Hour, view: View) {
        with(fragment) {
            controlsVisible = false
            calendarShowing = true
            selectHour(hour)
            binding.playbackControl.trLine.stopVibrateSwipe()
            performHaptic(view)
        }
    }
}
