package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

// Maps each tick of the source flow to the current time.
class IntervalTimeCollector(private val collector: FlowCollector<LocalDateTime>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The time is read when the tick arrives, using the system clock and default zone.
        collector.emit(LocalDateTime.now())
    }
}
