/*
 * Wraps an upstream Unit flow so each collection gates its signals through
 * ConnectUnitFilterCollector, using the presenter's current did and wasCameraFound.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectUnitFilterFlow(
    private val upstream: Flow<Unit>,
    private val presenter: AddINewCamPresenter
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ConnectUnitFilterCollector(collector, presenter))
    }
}
