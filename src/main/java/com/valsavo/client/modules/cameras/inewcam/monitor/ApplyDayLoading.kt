/*
 * Shows or hides the loading indicator on the calendar's day video page by switching it between
 * VISIBLE and GONE.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.View

internal fun INewCamActivity.applyDayLoading(show: Boolean) {
    if (show) {
        with(inewCamCalendar.dayVideoPage) {
            loading.visibility = View.VISIBLE
        }
    } else {
        with(inewCamCalendar.dayVideoPage) {
            loading.visibility = View.GONE
        }
    }
}
