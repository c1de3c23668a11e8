/*
 * Relays non-empty strings to the downstream collector in arrival order, suspending while
 * downstream processes each one.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.flow.FlowCollector

// Passes on only non-empty values
class PowerStripControlViewModelSubscribeDeviceFilter2Collector<T>(private val downstream: FlowCollector<String>) :
    FlowCollector<String> {
  override suspend fun emit(roomId: String) {
    val value:String = roomId
    // Blank but non-empty input such as "  " passes. Empty input is dropped with no signal to the
    // caller.
    if(value.isNotEmpty()) {
      downstream.emit(roomId )
    }
  }
}
