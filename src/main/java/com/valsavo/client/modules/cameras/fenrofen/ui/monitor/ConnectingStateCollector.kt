/*
 * Turns each Boolean from the connecting-state flow into a state on the tablet's connection
 * indicator: false selects disconnected and true selects connected.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectingStateCollector(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The indicator is updated on every emission, so a repeated equal value applies the same
        // state again.
        if (!value)
            tablet.connectionIndicator.disconnectSate()
        else
            tablet.connectionIndicator.connectSate()
    }
}
