/*
 * Forwards the time ruler's events. Starting a drag hides the calendar and controls, and each new
 * time value hides the calendar and is offered to the producer scope via trySend, which does not
 * suspend.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.ui.view.ruler.TimeRuleView
import kotlinx.coroutines.channels.ProducerScope

class TimeRuleChangedListener(
    private val fragment: PlaybackFragment,
    private val scope: ProducerScope<Long>,
) : TimeRuleView.OnTimeChangedListener {
    override fun onTimeChangeStart() {
        fragment.calendarShowing = false
        fragment.controlsVisible = false
    }

    override fun onTimeChanged(newTimeValue: Long) {
        fragment.calendarShowing = false
        scope.trySend(newTimeValue).isSuccess
    }
}
