/*
 * Forwards each upstream string to the downstream collector in order, dropping empty strings.
 */
package com.valsavo.client.ui.device.control.powerstrip

import kotlinx.coroutines.flow.FlowCollector

class PowerStripControlViewModelSubscribeDeviceFilter4Collector(
  private val downstream: FlowCollector<String>,
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // Only zero-length strings are dropped, so a string of only spaces still passes.
    if(value.isNotEmpty()) {
      downstream.emit(value)
    }
  }
}
