/*
 * Turns a flow of devices into a flow of upload results by collecting the source through
 * UploadResultCollector. Each new collection collects the source again and repeats the uploads.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import com.valsavo.client.base.devices.wifi.model.WifiDevice

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadResultFlow(
    private val flow: Flow<WifiDevice>,
    private val interactor: FirmwareInteractor
) : Flow<Pair<String, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, Boolean>>) {
        flow.collect(UploadResultCollector(collector, interactor))
    }
}
