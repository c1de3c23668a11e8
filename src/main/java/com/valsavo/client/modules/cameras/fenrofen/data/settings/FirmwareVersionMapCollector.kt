/*
 * Takes each upstream string and emits the number after its last dot to a Long collector.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareVersionMapCollector(
    private val collector: FlowCollector<Long>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // For example, "1.2.37" emits 37, and text with no dot is parsed whole.
        collector.emit(value
            .substringAfterLast(".")
            .toLong())
    }
}
