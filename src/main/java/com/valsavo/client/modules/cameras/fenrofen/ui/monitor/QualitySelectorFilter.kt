/*
 * Wraps an Int flow so that collecting it forwards every upstream value except -1, through
 * QualitySelectorFilterCollector.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QualitySelectorFilter(private val flow: Flow<Int>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(QualitySelectorFilterCollector<Int>(collector))
    }
}
