/*
 * Wraps a subscription-list flow so that each collection reads the source through
 * PhotoLimitsMappedCollector, which emits one Int per source list.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoLimitsMappedFlow(
	private val source: Flow<List<UserSubscription>>,
	private val repository: SubscriptionRepositoryImpl
) : Flow<Int> {
	override suspend fun collect(collector: FlowCollector<Int>) {
		source.collect(PhotoLimitsMappedCollector(collector, repository))
	}
}
