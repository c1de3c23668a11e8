/*
 * Maps a Unit flow to a LocalDateTime flow, where each upstream emission becomes the time at which
 * it arrives, via SubscribeUpdateCurrentTimeMapCollector.
 */
package com.valsavo.client.modules.main_screens.main_activity

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeUpdateCurrentTimeMapFlow(private val flow: Flow<Unit>) : Flow<LocalDateTime> {
    override suspend fun collect(collector: FlowCollector<LocalDateTime>) {
        flow.collect(SubscribeUpdateCurrentTimeMapCollector(collector))
    }
}
