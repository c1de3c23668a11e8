/*
 * Adapts a Unit collector so that each tick it receives is replaced by the current local
 * date-time.
 */
package com.valsavo.client.modules.main_screens.main_activity

import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

class SubscribeUpdateCurrentTimeMapCollector(private val collector: FlowCollector<LocalDateTime>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(LocalDateTime.now())
    }
}
