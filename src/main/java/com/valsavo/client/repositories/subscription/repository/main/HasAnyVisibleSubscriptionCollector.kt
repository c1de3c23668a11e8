/*
 * Turns each sync-state emission into a Boolean saying whether any user subscription is not
 * hidden. The emitted state is ignored, and the repository's current syncState is read instead.
 */
package com.valsavo.client.repositories.subscription.repository.main

import kotlinx.coroutines.flow.FlowCollector

internal class HasAnyVisibleSubscriptionCollector(
	private val collector: FlowCollector<Boolean?>,
	private val repository: SubscriptionRepositoryImpl
) : FlowCollector<SubscriptionRepositoryImpl.SyncState> {
	override suspend fun emit(value: SubscriptionRepositoryImpl.SyncState) {
		collector.emit(
			if (repository.syncState.value is SubscriptionRepositoryImpl.SyncState.NeedSync) {
				repository.sync()
				// After a sync, null is emitted instead of false when hasAnyVisibleSubscription
				// returns false.
				if (repository.hasAnyVisibleSubscription())
					repository.userSubscriptions.value.any { !it.isHidden }
				else null
			} else {
				repository.userSubscriptions.value.any { !it.isHidden }
			}
		)
	}
}
