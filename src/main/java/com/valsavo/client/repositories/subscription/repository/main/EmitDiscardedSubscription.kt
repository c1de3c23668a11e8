/*
 * Discards a subscription through the API and emits the response body to the given collector. When
 * the body is present, the repository is marked as needing a sync.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import com.valsavo.android.iot.api.personal.subscriptions.discardSubscription
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun SubscriptionRepositoryImpl.emitDiscardedSubscription(
	subscriptionId: Int,
	collector: FlowCollector<UserSubscription?>
) {
	collector.emit(
		IOTApi.discardSubscription(subscriptionId).body().also {
			// A null body leaves syncState unchanged, so no resync is requested, but the null is
			// still emitted.
			if (it != null) syncState.value = SubscriptionRepositoryImpl.SyncState.NeedSync
		}
	)
}
