/*
 * Wraps the upstream device-list flow so each emitted list reaches collectors as its Fenrofen
 * cameras, via AllHouseCamerasSecondFlowCollector.
 */
package com.valsavo.client.repositories.devices.camera

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for collecting all home cameras.
 */
internal class AllHouseCamerasSecondFlow(
    private val flow: Flow<List<Device>>
) : Flow<List<FenrofenCamEntity>> {

    /**
     * Each call builds its own wrapper and re-collects upstream; no state is shared.
     */
    override suspend fun collect(collector: FlowCollector<List<FenrofenCamEntity>>) =
        flow.collect(AllHouseCamerasSecondFlowCollector(collector))
}
