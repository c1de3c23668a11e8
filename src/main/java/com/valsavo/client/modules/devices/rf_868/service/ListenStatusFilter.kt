/*
 * Wraps a device-state flow so that each collection filters it through a fresh collector,
 * forwarding only accepted states downstream.
 */
package com.valsavo.client.modules.devices.rf_868.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListenStatusFilter(
    private val flow: Flow<Rf868Service.DeviceState>,
    private val service: Rf868Service,
) : Flow<Rf868Service.DeviceState> {

    // Passes on only the states the service accepts
    override suspend fun collect(collector: FlowCollector<Rf868Service.DeviceState>) {
        // Upstream is collected only while the downstream collector collects.
        flow.collect(ListenStatusFilterCollector<Rf868Service.DeviceState>(collector, service))
    }
}
