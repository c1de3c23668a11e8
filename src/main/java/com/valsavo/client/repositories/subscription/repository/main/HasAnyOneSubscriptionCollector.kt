package com.valsavo.client.repositories.subscription.repository.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Once a sync has ended (Completed or Fail) this emits whether any subscription or plan is
 * visible; other states emit nothing.
 */
internal class HasAnyOneSubscriptionCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: SubscriptionRepositoryImpl
) : FlowCollector<SubscriptionRepositoryImpl.SyncState> {
    override suspend fun emit(value: SubscriptionRepositoryImpl.SyncState) {
        if (value is SubscriptionRepositoryImpl.SyncState.Completed || value is SubscriptionRepositoryImpl.SyncState.Fail) {
            collector.emit(repository.hasAnyVisibleSubscription())
        }
    }
}
