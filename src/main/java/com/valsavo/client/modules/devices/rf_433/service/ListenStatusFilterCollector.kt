package com.valsavo.client.modules.devices.rf_433.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for filtering status
 *
 * @param collector downstream collector that receives the states passing the filter
 */
class ListenStatusFilterCollector<T> constructor(private val collector: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not RFService.DeviceState throw ClassCastException here.
        val deviceState = value as RFService.DeviceState
        // States without script keys are dropped, never forwarded.
        if (RFService.hasScriptKeys(deviceState.state)) {
            collector.emit(value)
        }
    }
}
