/*
 * Nullable Boolean flow over a sync-state flow: each collection wraps the downstream collector in
 * a new HasAvailableSubscriptionCollector, so every upstream state yields one emission.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepositoryImpl.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasAvailableSubscriptionFlow(
    private val upstream: Flow<SyncState>,
    private val repository: SubscriptionRepositoryImpl
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(HasAvailableSubscriptionCollector(collector, repository))
    }
}
