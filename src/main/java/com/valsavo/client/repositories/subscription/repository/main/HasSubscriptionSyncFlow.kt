/*
 * Exposes sync completion as a Boolean flow; each collection re-collects the upstream states
 * through a new HasSubscriptionSyncCollector, so every collector gets its own mapping.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepositoryImpl.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasSubscriptionSyncFlow(private val upstream: Flow<SyncState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HasSubscriptionSyncCollector(collector))
    }
}
