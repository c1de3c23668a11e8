/*
 * Cold flow that behaves like filter { it.isNotEmpty() } over the wrapped upstream flow.
 */
package com.valsavo.client.ui.device.control.powerstrip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeDeviceFilterFlow1(
    val flow: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call restarts the upstream flow.
        flow.collect(SubscribeDeviceFilterCollector1(collector))
    }
}
