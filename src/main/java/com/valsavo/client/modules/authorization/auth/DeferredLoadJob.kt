package com.valsavo.client.modules.authorization.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import timber.log.Timber

// Shows the loading state only if the scope is still active after the delay; failures are swallowed.
internal class DeferredLoadJob(
    val delayMillis: Long,
    val model: AuthViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            // A cancellation during the delay throws and is swallowed by runCatching, so no
            // loading state is emitted.
            delay(delayMillis)
            if (scope.isActive) {
                Timber.d("loadingState true")
                model.stateLoading.emit(2)
            }
        }
    }
}
