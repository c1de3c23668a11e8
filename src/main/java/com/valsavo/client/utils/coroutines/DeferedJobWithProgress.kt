/*
 * Runs a block on the IO dispatcher, then waits on Main for the delay before deciding whether
 * progress is needed, so fast results never flash it; the result always reaches the callback on
 * Main.
 */
package com.valsavo.client.utils.coroutines

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [block] on IO and shows [progress] only if the result is not ready after [delay].
 */
fun <T> deferedJobWithProgress(
    coroutineScope: CoroutineScope,
    delay: Duration = 200.milliseconds,
    progress: IProgress,
    onDeferredResult: suspend (res: T) -> Unit,
    block: suspend () -> T,
) {
    coroutineScope.async(Dispatchers.IO) {
        block()
    }.also { deferredResult ->
        coroutineScope.launch(Dispatchers.Main) {
            delay(delay)
            // Inactive means the block already finished, e.g. 50 ms of work against the 200 ms
            // default, so progress is skipped.
            if (deferredResult.isActive) {
                try {
                    progress.show()
                    val result = deferredResult.await()
                    progress.cancel()
                    onDeferredResult(result)
                } finally {
                    // Hides progress also when await throws or the scope is cancelled; on success
                    // cancel runs twice.
                    progress.cancel()
                }
            } else {
                onDeferredResult(deferredResult.await())
            }
        }
    }
}
