package com.valsavo.client.ui.main

import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

// Maps every upstream tick to the current local time.
class MainActivityCurrentTimeCollector(
    private val collector: FlowCollector<LocalDateTime>
) : FlowCollector<Unit> {
    /**
     * The tick's value is ignored; the clock is read when each tick arrives.
     */
    override suspend fun emit(value: Unit) {
        val time = LocalDateTime.now()
        collector.emit(time)
    }
}
