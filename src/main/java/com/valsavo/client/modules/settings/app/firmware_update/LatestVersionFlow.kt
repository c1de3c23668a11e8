/*
 * Wraps a flow of status codes so that each status is emitted with the latest firmware version.
 * Its Int input matches what FirmwareStatusIdsFlow emits, so the two can be chained.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.base.devices.wifi.model.WifiDevice

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatestVersionFlow(
    private val flow: Flow<Int>,
    private val interactor: FirmwareInteractor,
    private val device: WifiDevice
) : Flow<Pair<Int, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        flow.collect(LatestVersionCollector(collector, interactor, device))
    }
}
