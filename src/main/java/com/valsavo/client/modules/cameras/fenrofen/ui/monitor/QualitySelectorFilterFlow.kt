/*
 * Presents an Int flow with every -1 removed. Each collect call collects the source again through
 * a fresh QualitySelectorFilterCollector that wraps the caller's collector.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QualitySelectorFilterFlow(flow: Flow<Int>) : Flow<Int> {
    private  val flow = flow

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(QualitySelectorFilterCollector<Int>(collector))
    }
}
