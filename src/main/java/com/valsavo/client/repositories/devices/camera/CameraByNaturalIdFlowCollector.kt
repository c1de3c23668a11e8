package com.valsavo.client.repositories.devices.camera

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for camera by natural id.
 */
internal class CameraByNaturalIdFlowCollector(
    private val collector: FlowCollector<FenrofenCamEntity>
) : FlowCollector<Device?> {

    /**
     * A null device or a non-Fenrofen camera emits nothing rather than null; the Unit fallback keeps
     * the override's return type.
     */
    override suspend fun emit(value: Device?) =
        value?.toCam()
            ?.let { it as? FenrofenCamEntity }
            ?.let { collector.emit(it) }
            ?: Unit
}
