/*
 * Shows or hides the calendar page's firstProgress indicator, switching it between VISIBLE and
 * GONE according to show.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.View

internal fun INewCamActivity.applyFirstLoading(show: Boolean) {
    if (show) {
        with(inewCamCalendar.calendarPage) {
            firstProgress.visibility = View.VISIBLE
        }
    } else {
        with(inewCamCalendar.calendarPage) {
            firstProgress.visibility = View.GONE
        }
    }
}
