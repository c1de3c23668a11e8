/*
 * Logs the error via Timber; the collector receives nothing, so no fallback value is emitted.
 */
package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class IntervalErrorHandler {
       suspend operator fun invoke(
           collector: FlowCollector<LocalDateTime>,
           e: Throwable
       ) = Timber.e(e)
}
