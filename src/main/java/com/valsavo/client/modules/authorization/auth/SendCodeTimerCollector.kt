package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

// Maps each tick of the source flow to the current time.
class SendCodeTimerCollector(private val collector: FlowCollector<LocalDateTime>) : FlowCollector<Unit> {
    /**
     * The time is read on receipt, from the system clock and default zone.
     */
    override suspend fun emit(value: Unit) {
        collector.emit(LocalDateTime.now())
    }
}
