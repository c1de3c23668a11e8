/*
 * Shows each flow value as the fragment's device name text through a DeviceNameCollector; the
 * lifecycle variant limits collection to when the owner is at least minActiveState.
 */
package com.valsavo.client.modules.add_device.properties

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectDeviceName(
    private val flow: Flow<*>,
    private val fragment: DevicePropertiesConfigureFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(DeviceNameCollector<Any?>(scope, fragment))
    }
}

/** Collects the device name flow while the lifecycle owner is at least in [minActiveState]. */
class CollectDeviceNameOnLifecycle(
    private val lifecycleOwner: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: DevicePropertiesConfigureFragment
) {

    suspend operator fun invoke() {
        // A new collection starts whenever the owner reaches minActiveState and is cancelled when
        // it drops below; this call returns only once the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            CollectDeviceName(flow, fragment)(this)
        }
    }
}
