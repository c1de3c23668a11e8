/*
 * Collects a house flow, passing each emitted house to SubscribeChangeHomeCollector together with
 * the activity.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.database.entities.House
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectChangeHome(
	flow: Flow<House>,
	activity: BaseYooseeActivity,
) {
	// Suspends until the flow completes or the scope is cancelled.
	flow.collect(SubscribeChangeHomeCollector(this, activity))
}
