package com.valsavo.client.modules.devices.rf_868.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecting into this object only drives the upstream flow and its side effects.
 */
internal object ListenStatusConsumer : FlowCollector<Rf868Service.DeviceState> {

    // Terminal collector: received states are discarded
    override suspend fun emit(value: Rf868Service.DeviceState) {
    }
}
