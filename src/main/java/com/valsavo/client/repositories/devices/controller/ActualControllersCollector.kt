/*
 * Turns each upstream emission, read as a device list, into a controller-entity list and passes it
 * to the wrapped collector.
 */
package com.valsavo.client.repositories.devices.controller

import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.cc.toController
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.FlowCollector

internal class ActualControllersCollector<T>(
    private val collector: FlowCollector<List<ControllerEntity>>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            (value as List<Device>).mapNotNull {
                // Null or non-controller results are dropped, so the forwarded list can be shorter
                // than the input.
                it.toController() as? ControllerEntity
            }
        )
    }
}
