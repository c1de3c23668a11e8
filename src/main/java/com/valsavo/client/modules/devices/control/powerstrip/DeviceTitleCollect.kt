/*
 * Passes every value of a nullable string flow to a DeviceTitleCollector, suspending until the
 * flow completes or its coroutine is cancelled.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DeviceTitleCollect(
    private val flow: Flow<String?>,
    private val fragment: PowerStripBottomFragment,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(DeviceTitleCollector(scope, fragment))
    }
}
