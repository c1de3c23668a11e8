package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects the controls toast flow with a ToastControlsCollector bound to the given scope. */
internal class ToastControlsCollectLambda(
    private val flow: Flow<Any?>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    /**
     * Suspends until the flow completes or the scope is cancelled. Each call builds a fresh
     * ToastControlsCollector.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(ToastControlsCollector(scope, tablet))
    }
}
