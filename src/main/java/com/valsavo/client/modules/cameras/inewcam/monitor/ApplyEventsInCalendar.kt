/*
 * Pushes events into the calendar view. An empty list clears all events through removeAllEvents,
 * and any other list goes to addEvents.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain.Event

internal fun INewCamActivity.applyEventsInCalendar(events: List<Event>) {
    when {
        events.isEmpty() -> {
            with(inewCamCalendar.calendarPage) {
                calendarView.removeAllEvents()
            }
        }

        else -> {
            with(inewCamCalendar.calendarPage) {
                calendarView.addEvents(events)
            }
        }
    }

}
