/*
 * Flow collector whose emit accepts any value, null included, and discards it without side
 * effects.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// region private helpers
internal open class TahCollector7<in T>(
    private val scope: CoroutineScope,
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) = with(scope) { }
}
// endregion
