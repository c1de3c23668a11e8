/*
 * Updates the day view from per-hour archive states. It picks between the no-records label and the
 * record list, then always passes the time and states to the hour adapter.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.View

import com.valsavo.client.modules.cameras.inewcam.interactors.INewCamArchiveStatesInteractor

internal fun INewCamActivity.applyHourStatesForDay(
    states: List<INewCamArchiveStatesInteractor.ArchiveState>,
    time: Long,
) {
    // An empty list gives the same result as a list where every state is NO_VIDEO. For example,
    // [NO_VIDEO, NO_VIDEO] hides the record list.
    if (states.isEmpty()) {
        with(inewCamCalendar) {
            tvNoRecords.visibility = View.VISIBLE
            dayVideoPage.recordList.visibility = View.GONE
        }
    } else {
        // The record list is shown only if at least one hour has video
        if (states.all { it == INewCamArchiveStatesInteractor.ArchiveState.NO_VIDEO }) {
            with(inewCamCalendar) {
                tvNoRecords.visibility = View.VISIBLE
                dayVideoPage.recordList.visibility = View.GONE
            }
        } else {
            with(inewCamCalendar) {
                tvNoRecords.visibility = View.GONE
                dayVideoPage.recordList.visibility = View.VISIBLE
            }
        }
    }

    // The adapter receives the data even when the list is hidden.
    with(hourStatesAdapter) {
        setData(time, states)
    }
}
