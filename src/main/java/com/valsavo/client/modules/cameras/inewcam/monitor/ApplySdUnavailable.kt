/*
 * Switches the calendar page between placeholderNoSd and calendarContainer. The two always get
 * opposite visibility, so exactly one of them is visible.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.View

internal fun INewCamActivity.applySdUnavailable(show: Boolean) {
    if (show) {
        inewCamCalendar.calendarPage.placeholderNoSd.visibility = View.VISIBLE
        inewCamCalendar.calendarPage.calendarContainer.visibility = View.GONE
    } else {
        inewCamCalendar.calendarPage.placeholderNoSd.visibility = View.GONE
        inewCamCalendar.calendarPage.calendarContainer.visibility = View.VISIBLE
    }
}
