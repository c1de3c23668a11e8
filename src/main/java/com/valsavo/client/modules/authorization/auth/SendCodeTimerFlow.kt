/*
 * Emits LocalDateTime.now() once per source tick; each collect starts a fresh collection of the
 * source through a new SendCodeTimerCollector.
 */
package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendCodeTimerFlow(private val source: Flow<Unit>) : Flow<LocalDateTime> {
    override suspend fun collect(collector: FlowCollector<LocalDateTime>) {
        source.collect(
            SendCodeTimerCollector(collector)
        )
    }
}
