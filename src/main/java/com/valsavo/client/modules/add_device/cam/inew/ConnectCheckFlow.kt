/*
 * On each collect, routes upstream Int values through ConnectCheckCollector, so a non-positive
 * value ends the flow with an exception.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectCheckFlow(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ConnectCheckCollector(collector))
    }
}
