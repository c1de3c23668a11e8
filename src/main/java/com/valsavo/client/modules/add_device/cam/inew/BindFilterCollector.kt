/*
 * Passes only true values from an upstream Boolean flow to the wrapped collector and drops every
 * false.
 */
package com.valsavo.client.modules.add_device.cam.inew

import kotlinx.coroutines.flow.FlowCollector

internal class BindFilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
