/*
 * Suspends until the flow completes or is cancelled, feeding each record list to RecordsCollector.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectRecords(
    flow: Flow<List<*>>,
    activity: BaseYooseeActivity
) {
    flow.collect(RecordsCollector(this, activity))
}
