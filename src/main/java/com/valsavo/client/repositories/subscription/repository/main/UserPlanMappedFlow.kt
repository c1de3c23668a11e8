/*
 * Wraps a plan-list flow so that each collection routes the source's emissions through
 * UserPlanMappedCollector, which may request houses and emits only plans with homes.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.personal.subscriptions.UserPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserPlanMappedFlow(
	private val source: Flow<List<UserPlan>>,
	private val repository: SubscriptionRepositoryImpl
) : Flow<List<UserPlan>> {
	override suspend fun collect(collector: FlowCollector<List<UserPlan>>) {
		source.collect(UserPlanMappedCollector(collector, repository))
	}
}
