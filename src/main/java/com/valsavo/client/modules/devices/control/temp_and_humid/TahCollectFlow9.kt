package com.valsavo.client.modules.devices.control.temp_and_humid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private suspend fun <T> Flow<T>.tahCollectFlow9(
    scope: CoroutineScope,
    fragment: TAHControlFragment,
) {
    // FlowCollector is contravariant, so a collector of T? already accepts every T.
    collect(TahCollector9<T>(scope, fragment) as FlowCollector<T>)
}
