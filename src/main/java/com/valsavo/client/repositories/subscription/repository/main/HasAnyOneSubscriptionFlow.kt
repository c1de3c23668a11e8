/*
 * Turns a sync-state flow into a Boolean flow by collecting the upstream through a
 * HasAnyOneSubscriptionCollector bound to this repository and the downstream collector.
 */
package com.valsavo.client.repositories.subscription.repository.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasAnyOneSubscriptionFlow(
    private val upstream: Flow<SubscriptionRepositoryImpl.SyncState>,
    private val repository: SubscriptionRepositoryImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HasAnyOneSubscriptionCollector(collector, repository))
    }
}
