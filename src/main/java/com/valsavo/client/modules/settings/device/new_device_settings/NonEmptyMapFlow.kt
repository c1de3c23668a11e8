/*
 * Wraps a flow of maps and forwards only the non-empty ones, so upstream {} then {a=1} yields just
 * {a=1}; each collection collects the wrapped flow again.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Пропускает только непустые мапы.
 */
class NonEmptyMapFlow(private val flow: Flow<Map<String, Any?>>) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect { map -> if (map.isNotEmpty()) collector.emit(map) }
    }
}
