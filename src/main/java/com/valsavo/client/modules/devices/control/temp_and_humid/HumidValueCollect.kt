/*
 * Wraps a flow of humidity readings so that one call collects all of it into a new
 * HumidValueCollector writing into the given binding.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class HumidValueCollect(
    private val flow: Flow<Any?>,
    private val fragment: TAHControlFragment,
    private val binding: FragmentHumidTempControllBinding,
) {
    /**
     * This suspends the caller until the flow completes or the calling coroutine is cancelled. The
     * scope is only passed on to the collector.
     */
    suspend fun collectInto(scope: CoroutineScope) {
        flow.collect(HumidValueCollector(scope, fragment, binding))
    }
}
