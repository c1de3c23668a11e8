package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.FlowCollector

/** Converts each received device list to cameras, dropping devices that are not cameras. */
class MappedCamsFlowCollector<T>(private val collector: FlowCollector<List<IBaseDevice>>) : FlowCollector<T> {
    /**
     * Expects value to be a List of Device. Devices whose toCam() returns null are dropped, so the
     * result may be empty.
     */
    override suspend fun emit(value: T) = collector.emit((value as List<Device>).mapNotNull { it.toCam() })
}
