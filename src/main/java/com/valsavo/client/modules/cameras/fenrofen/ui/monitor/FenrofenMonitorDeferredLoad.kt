/*
 * Turns on the model's loading flag after waiting delayMillis, but only if the caller's scope is
 * still active at that point.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timber.log.Timber

internal class FenrofenMonitorDeferredLoad(
    private val delayMillis: Long,
    private val model: FenrofenMonitorViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // If the delay is cancelled, runCatching absorbs the exception, so the call ends and the
        // flag stays as it was.
        runCatching {
            delay(delayMillis)
            if (scope.isActive) {
                Timber.tag("Fenrofen").d("loadingState true")
                model.loadingState.value = true
            }
        }
    }
}
