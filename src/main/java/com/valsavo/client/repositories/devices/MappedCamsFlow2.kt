package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits, for every device list of [source], only the devices that convert to cameras. */
class MappedCamsFlow2(private val source: Flow<List<Device>>) : Flow<List<IBaseDevice>> {
    /**
     * Each collect re-collects source, so the conversion runs again for every collector.
     */
    override suspend fun collect(collector: FlowCollector<List<IBaseDevice>>) = source.collect(MappedCamsFlow2Collector(collector))
}
