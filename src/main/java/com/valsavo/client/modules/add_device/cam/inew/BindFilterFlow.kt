/*
 * Flow wrapper that, on each collect, runs the upstream through BindFilterCollector so downstream
 * receives only true values.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BindFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BindFilterCollector(collector))
    }
}
