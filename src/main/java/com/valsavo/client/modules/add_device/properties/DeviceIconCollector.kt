/*
 * Applies each emitted pair of device view and type to the fragment's device icon, showing the
 * icon or hiding it.
 */
package com.valsavo.client.modules.add_device.properties

import android.view.View
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.types.DeviceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DeviceIconCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: DevicePropertiesConfigureFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a Pair, and its elements are cast to DeviceView and DeviceType only
        // when both are non-null.
        val (icon, type) = value as Pair<*, *>
        // If the fragment has no icon view, the emission is dropped.
        fragment.deviceIcon?.apply {
            this.visibility = when (icon != null) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }?.apply {
            // A non-null icon with a null type makes the view visible but leaves its previous icon
            // in place.
            if (icon != null && type != null) {
                this.setIcon((icon as DeviceView).strPresent, type as DeviceType)
            }
        }
    }
}
