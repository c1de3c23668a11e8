/*
 * Shows each floor temperature received from a flow in the activity's floor temperature text view,
 * filled into the shared temperature template.
 */
package com.valsavo.client.modules.devices.control.teplolux

import android.view.View
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class FloorTempCollector(
    private val activity: TeploluxDeviceControlActivity,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.binding.floorTempTV.visibility = View.VISIBLE
        // Locale.US fixes the digit formatting whatever the device locale is; the template takes
        // the floor label, then the value.
        activity.binding.floorTempTV.text = String.format(
            Locale.US,
            activity.getString(R.string.temperature_string),
            activity.getString(R.string.floor),
            value
        )
    }
}
