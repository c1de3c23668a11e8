/*
 * Exposes a device-list flow as a controller-list flow. Collecting it collects the source, and
 * every source emission is mapped before it reaches the caller.
 */
package com.valsavo.client.repositories.devices.controller

import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetAllControllersFlow(private val flow: Flow<List<Device>>) :
    Flow<List<ControllerEntity>> {
    override suspend fun collect(collector: FlowCollector<List<ControllerEntity>>) {
        flow.collect(GetAllControllersCollector(collector))
    }
}
