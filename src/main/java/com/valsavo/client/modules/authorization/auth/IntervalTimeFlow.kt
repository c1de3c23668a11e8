/*
 * Emits the current LocalDateTime for each Unit tick of the source, wrapping the downstream
 * collector in IntervalTimeCollector.
 */
package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntervalTimeFlow(private val source: Flow<Unit>) : Flow<LocalDateTime> {
    override suspend fun collect(collector: FlowCollector<LocalDateTime>) {
        source.collect(IntervalTimeCollector(collector))
    }
}
