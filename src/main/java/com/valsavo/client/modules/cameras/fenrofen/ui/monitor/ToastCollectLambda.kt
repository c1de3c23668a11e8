package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects the toast flow with a ToastCollector bound to the given scope. */
internal class ToastCollectLambda(
    private val flow: Flow<Any?>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    /**
     * Suspends until the flow completes or the scope is cancelled. Each call builds a fresh
     * ToastCollector.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(ToastCollector(scope, tablet))
    }
}
