/*
 * Collects the flow into a QualityIconCollector for the activity, suspending until the flow ends
 * or is cancelled.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.qualityIconCollect(flow: Flow<Int>, activity: FenrofenMonitorActivity) {
    flow.collect(QualityIconCollector<Int>(this, activity))
}
