/*
 * Turns a flow of firmware status lists into a flow of status codes for one device by collecting
 * the source through FirmwareStatusIdsCollector. Nothing runs until collect is called, and each
 * call collects the source again.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.database.entities.DeviceFirmwareStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirmwareStatusIdsFlow(
    private val flow: Flow<List<DeviceFirmwareStatus>>,
    private val device: WifiDevice,
    private val interactor: FirmwareInteractor
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(FirmwareStatusIdsCollector(collector, device, interactor))
    }
}
