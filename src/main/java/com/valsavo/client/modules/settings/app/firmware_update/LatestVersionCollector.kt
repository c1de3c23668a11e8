/*
 * Pairs each status code with the device's latest firmware version, taken from the interactor, and
 * passes the pair on to the wrapped collector.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.base.devices.wifi.model.WifiDevice

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

class LatestVersionCollector(
    private val collector: FlowCollector<Pair<Int, String>>,
    private val interactor: FirmwareInteractor,
    private val device: WifiDevice
) : FlowCollector<Int> {
    override suspend fun emit(status: Int) {
        // The version is fetched again for each status and is not cached.
        collector.emit(status to interactor.getLatestVersionOfFirmware(device))
    }
}
