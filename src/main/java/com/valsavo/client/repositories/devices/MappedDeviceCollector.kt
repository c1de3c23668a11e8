/*
 * Adapts a Wi-Fi entity collector to accept Device values, forwarding only those that map
 * successfully.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.entities.Device

import kotlinx.coroutines.flow.FlowCollector

internal class MappedDeviceCollector(
    private val collector: FlowCollector<WifiDeviceEntity>,
) : FlowCollector<Device> {
    override suspend fun emit(value: Device) {
        // Null or non-Wi-Fi mappings are dropped, so the downstream collector may receive fewer
        // items than were emitted.
        val mapped = value.toWifi() as? WifiDeviceEntity
        if (mapped != null) {
            collector.emit(mapped)
        }
    }
}
