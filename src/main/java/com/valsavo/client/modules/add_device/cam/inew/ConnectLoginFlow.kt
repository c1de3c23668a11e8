/*
 * Adapts a Unit flow into an Int flow. Each upstream signal becomes one login attempt, and its
 * result code is emitted.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectLoginFlow(
    private val upstream: Flow<Unit>,
    private val presenter: AddINewCamPresenter
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ConnectLoginCollector(collector, presenter))
    }
}
