/*
 * Applies an empty-string filter to an upstream string flow, lazily, each time it is collected.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PowerStripControlViewModelSubscribeDeviceFilter2(private val upstream: Flow<String>) : Flow<String>{
  override suspend fun collect(collector: FlowCollector<String>) {
    // The caller's collector is wrapped anew for every collection, so no state carries over
    // between collections.
    upstream.collect(PowerStripControlViewModelSubscribeDeviceFilter2Collector<String>(collector))
  }
}
