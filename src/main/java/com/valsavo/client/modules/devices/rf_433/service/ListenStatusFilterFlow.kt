package com.valsavo.client.modules.devices.rf_433.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for filtering status
 *
 * @param source upstream flow of device states
 */
class ListenStatusFilterFlow(private val source: Flow<RFService.DeviceState>) :
    Flow<RFService.DeviceState> {
    override suspend fun collect(collector: FlowCollector<RFService.DeviceState>) {
        // Each collect re-collects source; only states with script keys reach the collector.
        source.collect(ListenStatusFilterCollector(collector))
    }
}
