/*
 * Collects a flow of unit strings into the device units view of the properties screen while the
 * fragment's lifecycle is at least the given state.
 */
package com.valsavo.client.modules.add_device.properties

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectDeviceUnits(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<String?>,
    devicePropertiesConfigureFragment: DevicePropertiesConfigureFragment
) {
    // This call suspends until the fragment is destroyed.
    fragment.repeatOnLifecycle(state) {
        flow.collect(DeviceUnitsCollector(this, devicePropertiesConfigureFragment))
    }
}
