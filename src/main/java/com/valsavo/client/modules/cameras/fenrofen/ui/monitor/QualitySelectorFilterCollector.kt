/*
 * Passes each value on to the wrapped collector in its original order, and silently drops -1.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.flow.FlowCollector

internal class QualitySelectorFilterCollector<T>(private val collector: FlowCollector<Int>): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value != -1) {
            collector.emit(value)
        }
    }
}
