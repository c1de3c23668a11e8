package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of [HouseDevicesFlowAlt]: emits the [WifiDeviceEntity] items of each received list of [Device].
 */
@Suppress("UNCHECKED_CAST")
class HouseDevicesFlowAltCollector<T>(
    private val collector: FlowCollector<List<WifiDeviceEntity>>
) : FlowCollector<T> {
    /**
     * Devices whose toWifi result is not a WifiDeviceEntity are dropped, so an emitted list may be
     * shorter or empty.
     */
    override suspend fun emit(value: T) =
        collector.emit((value as List<Device?>?).orEmpty().mapNotNull { it?.toWifi() as? WifiDeviceEntity })
}
