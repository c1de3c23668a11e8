/*
 * Shows the fragment's device units view with the latest emitted unit string, or hides the view
 * when the string is null.
 */
package com.valsavo.client.modules.add_device.properties

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DeviceUnitsCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: DevicePropertiesConfigureFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a String or null.
        val units = value as String?
        fragment.deviceUnits.apply {
            this.visibility = when (units != null) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }.apply {
            // Hiding on null does not clear the second text, so the old units are still set the
            // next time the view is shown.
            if (units != null) {
                this.setSecondText(units)
            }
        }
    }
}
