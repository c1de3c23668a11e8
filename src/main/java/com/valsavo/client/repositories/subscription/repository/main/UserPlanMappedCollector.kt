/*
 * Narrows each emitted plan list to the plans that have at least one home. It first asks the
 * repository for houses when none are loaded yet.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.personal.subscriptions.UserPlan
import kotlinx.coroutines.flow.FlowCollector

internal class UserPlanMappedCollector(
	private val collector: FlowCollector<List<UserPlan>>,
	private val repository: SubscriptionRepositoryImpl
) : FlowCollector<List<UserPlan>> {
	override suspend fun emit(value: List<UserPlan>) {
		// Houses are requested when some plan has homes and none are loaded yet
		value.takeIf { it.isNotEmpty() }
			?.any { (it.shHomesList?.size ?: 0) > 0 }
			?.takeIf { it == true && repository.houses.value.isEmpty() }
			?.let { repository.requestAvailableHouses() }

		// A null shHomesList counts as zero homes, so that plan is dropped. The house request runs
		// before this emit, and an empty input list never triggers it.
		collector.emit(value.filter { (it.shHomesList?.size ?: 0) > 0 })
	}
}
