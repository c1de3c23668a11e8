/*
 * Suspends until the flow completes or is cancelled, feeding each SD card flag to
 * SdCardStateCollector.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectSdCardState(
    flow: Flow<Boolean>,
    activity: BaseYooseeActivity
) {
    flow.collect(SdCardStateCollector(this, activity))
}
