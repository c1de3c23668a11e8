/*
 * Sends true downstream for each Completed sync state and false for every other state, one Boolean
 * per upstream value.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepositoryImpl.SyncState
import kotlinx.coroutines.flow.FlowCollector

internal class HasSubscriptionSyncCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<SyncState> {
    override suspend fun emit(value: SyncState) {
        collector.emit(value is SyncState.Completed)
    }

}
