/*
 * Collects a flow of view and type pairs into the device icon of the properties screen, only while
 * the fragment's lifecycle is at least the given state.
 */
package com.valsavo.client.modules.add_device.properties

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.types.DeviceType
import kotlinx.coroutines.flow.Flow

suspend fun collectDeviceIcon(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Pair<DeviceView?, DeviceType?>>,
    devicePropertiesConfigureFragment: DevicePropertiesConfigureFragment
) {
    // Collection is cancelled when the lifecycle drops below state and restarts, with a fresh
    // collector, when state is reached again.
    fragment.repeatOnLifecycle(state) {
        flow.collect(DeviceIconCollector(this, devicePropertiesConfigureFragment))
    }
}
