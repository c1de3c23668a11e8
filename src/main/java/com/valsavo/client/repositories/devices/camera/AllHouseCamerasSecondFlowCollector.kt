package com.valsavo.client.repositories.devices.camera

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for collecting all home cameras.
 */
internal class AllHouseCamerasSecondFlowCollector(
    private val collector: FlowCollector<List<FenrofenCamEntity>>
) : FlowCollector<List<Device>> {

    /**
     * Devices whose toCam() result is not a FenrofenCamEntity are dropped and order is kept; an empty
     * list is still emitted.
     */
    override suspend fun emit(value: List<Device>) =
        value
            .mapNotNull { it.toCam() as?  FenrofenCamEntity }
            .let { collector.emit(it) }
}
