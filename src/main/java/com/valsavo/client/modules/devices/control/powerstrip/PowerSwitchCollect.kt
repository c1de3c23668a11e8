/*
 * Passes every value of a boolean flow to a PowerSwitchCollector, suspending until the flow
 * completes or its coroutine is cancelled.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PowerSwitchCollect(
    private val flow: Flow<Boolean>,
    private val fragment: PowerStripBottomFragment,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(PowerSwitchCollector(scope, fragment))
    }
}
