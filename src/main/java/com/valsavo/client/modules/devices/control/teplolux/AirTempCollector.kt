/*
 * Shows each air temperature received from a flow in the activity's air temperature text view,
 * filled into the shared temperature template.
 */
package com.valsavo.client.modules.devices.control.teplolux

import android.view.View
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class AirTempCollector(
    private val activity: TeploluxDeviceControlActivity,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.binding.airTempTV.visibility = View.VISIBLE
        // Locale.US fixes the digit formatting whatever the device locale is.
        activity.binding.airTempTV.text = String.format(
            Locale.US,
            activity.getString(R.string.temperature_string),
            activity.getString(R.string.air),
            value
        )
    }
}
