/*
 * Collects an integer flow into a FloorTempCollector for the given activity, suspending until the
 * flow completes or is cancelled.
 */
package com.valsavo.client.modules.devices.control.teplolux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FloorTempFlowBlock(
    private val flow: Flow<Int>,
    private val activity: TeploluxDeviceControlActivity,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(FloorTempCollector(activity))
    }
}
