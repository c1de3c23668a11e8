/*
 * Drops Int values unless they are positive and the presenter has not yet found a camera.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectIntFilterCollector(
    private val collector: FlowCollector<Int>,
    private val presenter: AddINewCamPresenter
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // wasCameraFound is read for each value, so once it turns true every later value is
        // dropped. For example, 3 passes while it is false, but 0 never passes.
        if (value > 0 && !presenter.wasCameraFound) {
            collector.emit(value)
        }
    }
}
