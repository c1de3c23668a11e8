/*
 * Passes a Unit signal on only when the presenter has a non-null did and has not yet found a
 * camera.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectUnitFilterCollector(
    private val collector: FlowCollector<Unit>,
    private val presenter: AddINewCamPresenter
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (presenter.did != null && !presenter.wasCameraFound) {
            collector.emit(value)
        }
    }
}
