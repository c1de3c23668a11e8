/*
 * Wraps a collector and forwards only values whose integer form is not -1, so -1 is never passed
 * on. Non-Number values throw on the cast.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.flow.FlowCollector

internal class QualitySelectorFilterCollector<T>(collector: FlowCollector<T>) : FlowCollector<T> {
    private val collector = collector

    override suspend fun emit(value: T) {
        if ((value as Number).toInt() != -1) {
            collector.emit(value)
        }
    }
}
