/*
 * Checks each Int result before forwarding it. Zero or a negative value aborts collection with
 * CamConnectionException, and positive values pass unchanged.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectCheckCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value <= 0) {
            throw CamConnectionException()
        } else {
            collector.emit(value)
        }
    }
}
