/*
 * Uploads firmware to each device emitted upstream, in the order they arrive, and passes the
 * interactor's (String, Boolean) result downstream.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.base.devices.wifi.model.WifiDevice

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

class UploadResultCollector(
    private val collector: FlowCollector<Pair<String, Boolean>>,
    private val interactor: FirmwareInteractor
) : FlowCollector<WifiDevice> {
    override suspend fun emit(wifiDevice: WifiDevice) {
        // The next device is handled only after this call and the downstream emit return.
        collector.emit(interactor.uploadFirmwareToDevice(wifiDevice))
    }
}
