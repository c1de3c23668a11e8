/*
 * Clicking the schedule item enables scheduled recording and opens the time dialog seeded with the
 * range captured when this listener was bound.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View
import com.valsavo.client.modules.cameras.settings.ui.record.state.ScheduleTime

internal class ScheduleTimeClickListener(
    private val fragment: RecordSettingsFragment,
    private val time: ScheduleTime
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.recordScheduleEnabled(true)
        fragment.showTimeRecordDialog(time)
    }
}
