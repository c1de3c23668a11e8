/*
 * Collects the given flow into a MuteCollector for the tablet, and suspends until that collection
 * ends or is cancelled.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MuteFlowSubscription(
    private val flow: Flow<Any?>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        flow.collect(MuteCollector<Any?>(scope, tablet))
    }
}
