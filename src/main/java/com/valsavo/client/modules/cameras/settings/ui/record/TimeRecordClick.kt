/*
 * Click listener that opens the time settings dialog, passing the calendar it was created with.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View
import java.util.Calendar

class TimeRecordClick(
    private val fragment: RecordSettingsFragment,
    private val calendar: Calendar,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showTimeSettingsDialog(calendar)
    }
}
