/*
 * Error handler for a timestamp flow that logs the throwable through Timber and emits nothing to
 * the collector.
 */
package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SendCodeTimerError : suspend (FlowCollector<LocalDateTime>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<LocalDateTime>, err: Throwable) = Timber.e(err)
}
