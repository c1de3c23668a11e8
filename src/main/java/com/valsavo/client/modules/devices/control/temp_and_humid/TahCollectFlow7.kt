/*
 * Drains the flow through a TahCollector7, suspending until it completes; every emitted value is
 * ignored.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private suspend fun <T> Flow<T>.tahCollectFlow7(
    scope: CoroutineScope,
) {
    collect(TahCollector7<T>(scope) as FlowCollector<T>)
}
