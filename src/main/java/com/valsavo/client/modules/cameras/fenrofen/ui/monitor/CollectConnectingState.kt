/*
 * Collects the connecting-state flow in the calling scope; ConnectingStateCollector turns each
 * Boolean into a connection-indicator state on the tablet.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectConnectingState(
    flow: Flow<Boolean>,
    tablet: FenrofenMonitorActivityTablet
) {
    flow.collect(ConnectingStateCollector(this, tablet))
}
