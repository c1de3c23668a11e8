/*
 * Writes each collected value into the fragment's device name text.
 */
package com.valsavo.client.modules.add_device.properties

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DeviceNameCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: DevicePropertiesConfigureFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null or non-String value makes the cast throw and ends the collection.
        fragment.deviceName.setSecondText(value as String)
    }
}
