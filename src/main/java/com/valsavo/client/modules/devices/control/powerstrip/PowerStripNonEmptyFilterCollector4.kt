/*
 * Forwards each string downstream only if its length is above zero. Empty values are silently
 * skipped and order is kept.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.flow.FlowCollector

class PowerStripNonEmptyFilterCollector4(private val downstream: FlowCollector<String>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.length > 0) {
            this.downstream.emit(value)
        }
    }
}
