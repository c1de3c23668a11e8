/*
 * Converts each upstream device list into a controller list and hands it to the wrapped collector.
 */
package com.valsavo.client.repositories.devices.controller

import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.cc.toController
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.FlowCollector

class GetAllControllersCollector(private val collector: FlowCollector<List<ControllerEntity>>) :
    FlowCollector<List<Device>> {
    override suspend fun emit(value: List<Device>) {
        // Devices whose conversion is not a ControllerEntity are skipped, so the forwarded list
        // may be shorter than the input or empty.
        collector.emit(value.mapNotNull { it.toController() as? ControllerEntity })
    }
}
