/*
 * Wraps an upstream Int flow so each collection filters it through ConnectIntFilterCollector,
 * which checks the presenter's wasCameraFound flag for every value, not once.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectIntFilterFlow(
    private val upstream: Flow<Int>,
    private val presenter: AddINewCamPresenter
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            ConnectIntFilterCollector(
                collector,
                presenter
            )
        )
    }
}
