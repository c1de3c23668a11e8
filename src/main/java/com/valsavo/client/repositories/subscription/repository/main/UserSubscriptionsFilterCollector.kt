/*
 * Forwards each subscription list to the wrapped collector with every subscription whose isHidden
 * is true removed. The remaining items keep their order.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import kotlinx.coroutines.flow.FlowCollector

internal class UserSubscriptionsFilterCollector(
	private val collector: FlowCollector<List<UserSubscription>>,
) : FlowCollector<List<UserSubscription>> {
	override suspend fun emit(value: List<UserSubscription>) {
		collector.emit(value.filterNot { it.isHidden })
	}
}
