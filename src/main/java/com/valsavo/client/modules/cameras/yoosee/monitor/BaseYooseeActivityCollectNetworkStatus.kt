/*
 * Collects a connectivity flow, forwarding each value to SubscribeNetworkStatusCollector for the
 * activity.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectNetworkStatus(
	flow: Flow<Boolean>,
	activity: BaseYooseeActivity,
) {
	// Suspends until completion or cancellation.
	flow.collect(SubscribeNetworkStatusCollector(this, activity))
}
