/*
 * Lazily turns a string flow into Longs, doing nothing until collect is called.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareVersionMapFlow(
    private val upstream: Flow<String>,
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        // Every upstream string passes through FirmwareVersionMapCollector, which emits its last
        // dot-separated number downstream.
        upstream
            .collect(FirmwareVersionMapCollector(collector))
    }
}
