/*
 * Filtering collector that forwards a state only when the service accepts that state's state
 * field.
 */
package com.valsavo.client.modules.devices.rf_868.service

import kotlinx.coroutines.flow.FlowCollector

class ListenStatusFilterCollector<T> constructor(
    private val collector: FlowCollector<Rf868Service.DeviceState>,
    private val service: Rf868Service,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The unchecked cast throws ClassCastException if upstream emits anything other than a
        // DeviceState.
        val state = value as Rf868Service.DeviceState
        if (service.hasRf868State(state.state)) {
            collector.emit(state)
        }
    }
}
