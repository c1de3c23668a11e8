package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every emitted list of [Device] to its [WifiDeviceEntity] items, for [WiFiEntityRepository.allHouseDevices].
 */
class HouseDevicesFlowAlt(
    private val flow: Flow<List<Device?>?>
) : Flow<List<WifiDeviceEntity>> {
    /**
     * Each collect call starts its own collection of the wrapped flow, so nothing is shared
     * between collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<WifiDeviceEntity>>) =
        flow.collect(HouseDevicesFlowAltCollector(collector))
}
