/*
 * Turns each emitted subscription list into a single faces limit for the downstream collector.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoLimitsMappedCollector(
	private val collector: FlowCollector<Int>,
	private val repository: SubscriptionRepositoryImpl
) : FlowCollector<List<UserSubscription>> {
	override suspend fun emit(value: List<UserSubscription>) {
		// Highest faces limit among active "pro" subscriptions, 999 when there is none
		collector.emit(
			value.filter {
				// Only exact lowercase matches count. For example, active pro plans with limits 50
				// and 200 emit 200. The repository's withoutHidden is applied only after the list
				// is found to be non-empty.
				it.status == "active" && it.servicePlan.name == "pro"
			}.takeIf { it.isNotEmpty() }
				?.let { with(repository) { it.withoutHidden() } }
				?.maxBy { it.servicePlan.facesLimit }?.servicePlan?.facesLimit
				?: 999
		)
	}
}
