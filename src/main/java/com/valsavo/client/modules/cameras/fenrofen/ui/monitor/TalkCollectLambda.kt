package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects the talk flow with a TalkCollector bound to the given scope. */
internal class TalkCollectLambda(
    private val flow: Flow<Boolean>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    /**
     * Suspends until the flow completes or the scope is cancelled. Each call builds a fresh
     * TalkCollector.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(TalkCollector(scope, tablet))
    }
}
