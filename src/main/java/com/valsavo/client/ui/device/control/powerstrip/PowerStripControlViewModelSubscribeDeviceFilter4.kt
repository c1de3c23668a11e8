package com.valsavo.client.ui.device.control.powerstrip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-empty strings of the upstream flow.
class PowerStripControlViewModelSubscribeDeviceFilter4(
  private val upstream: Flow<String>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Each collect runs the upstream collection again through a new filtering collector, sharing
    // no state.
    upstream.collect(PowerStripControlViewModelSubscribeDeviceFilter4Collector(collector))
  }
}
