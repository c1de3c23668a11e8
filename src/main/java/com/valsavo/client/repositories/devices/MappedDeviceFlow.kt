/*
 * Presents a Device flow as a Wi-Fi entity flow by routing collection through
 * MappedDeviceCollector.
 */
package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.database.entities.Device

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedDeviceFlow(
    private val source: Flow<Device>,
) : Flow<WifiDeviceEntity> {
    override suspend fun collect(collector: FlowCollector<WifiDeviceEntity>) {
        // The source runs only when this flow is collected.
        source.collect(MappedDeviceCollector(collector))
    }
}
