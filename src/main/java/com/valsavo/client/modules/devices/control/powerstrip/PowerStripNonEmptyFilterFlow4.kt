/*
 * Each collect call wraps the caller's collector in PowerStripNonEmptyFilterCollector4 and
 * collects the upstream through it. Empty strings are filtered out lazily, per collection.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PowerStripNonEmptyFilterFlow4(private val upstream: Flow<String>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        this.upstream.collect(PowerStripNonEmptyFilterCollector4(collector))
    }
}
