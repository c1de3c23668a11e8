/*
 * Turns each Unit tick from the upstream flow into a fresh LocalDateTime reading, by wrapping the
 * downstream collector in MainActivityCurrentTimeCollector.
 */
package com.valsavo.client.ui.main

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainActivityCurrentTimeFlow(
    private val upstream: Flow<Unit>
) : Flow<LocalDateTime> {
    override suspend fun collect(collector: FlowCollector<LocalDateTime>) {
        upstream.collect(MainActivityCurrentTimeCollector(collector))
    }
}
