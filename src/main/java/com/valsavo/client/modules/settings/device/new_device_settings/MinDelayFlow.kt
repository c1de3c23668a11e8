/*
 * Waits one second, then emits a single Unit into the given collector.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MinDelayFlow {
    suspend operator fun invoke(flow: FlowCollector<Unit>) {
        delay(1000L)
        flow.emit(Unit)
    }
}
