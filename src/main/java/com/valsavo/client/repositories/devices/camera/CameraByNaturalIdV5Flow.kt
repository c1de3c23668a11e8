package com.valsavo.client.repositories.devices.camera

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for camera by natural id.
 */
internal class CameraByNaturalIdV5Flow internal constructor(
    private val flow: Flow<Device?>
) : Flow<FenrofenCamEntity> {
    /**
     * Each call collects the upstream device flow anew; downstream only receives values that
     * convert to FenrofenCamEntity.
     */
    override suspend fun collect(collector: FlowCollector<FenrofenCamEntity>) =
        flow.collect(CameraByNaturalIdV5FlowCollector(collector))
}
