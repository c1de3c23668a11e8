/*
 * Wraps a subscription-list flow so that each collection runs the source through
 * UserSubscriptionsFilterCollector, which delivers lists without hidden subscriptions. Nothing is
 * kept between collections.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserSubscriptionsFilterFlow(
	private val source: Flow<List<UserSubscription>>,
) : Flow<List<UserSubscription>> {
	override suspend fun collect(collector: FlowCollector<List<UserSubscription>>) {
		source.collect(UserSubscriptionsFilterCollector(collector))
	}
}
