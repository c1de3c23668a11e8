package com.valsavo.client.modules.devices.rf_433.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * State collector that ignores the emitted states.
 */
object StateCollector : FlowCollector<RFService.DeviceState>
{
    override suspend fun emit(value: RFService.DeviceState)
    {
        // Collecting with this object only drains the flow.
        collectState(value)
    }

    suspend fun collectState(state: RFService.DeviceState)
    {
        // Nothing to do: states are handled before they reach the collector
    }
}
