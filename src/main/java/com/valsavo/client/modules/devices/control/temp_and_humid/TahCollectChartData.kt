/*
 * Collects the flow into the chart, handing every emission to a TahChartDataCollector that
 * forwards it to the fragment.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private suspend fun <T> Flow<T>.tahCollectChartData(
    scope: CoroutineScope,
    fragment: TAHControlFragment,
) {
    collect(TahChartDataCollector<T>(scope, fragment) as FlowCollector<T>)
}
