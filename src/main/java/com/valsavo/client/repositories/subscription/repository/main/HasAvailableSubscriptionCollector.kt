/*
 * Maps each incoming sync state to a nullable Boolean about visible subscriptions, running a sync
 * first when the repository still needs one.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepositoryImpl.SyncState
import kotlinx.coroutines.flow.FlowCollector

internal class HasAvailableSubscriptionCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: SubscriptionRepositoryImpl
) : FlowCollector<SyncState> {

    override suspend fun emit(value: SyncState) {
        var newValue: Boolean? = null
        // Reads the repository's current state, not the emitted value; after a needed sync the
        // result is only true or null, never false.
        if (repository.syncState.value is SyncState.NeedSync) {
            repository.sync()
            if (repository.hasAnyVisibleSubscription()) {
                newValue = true
            }
        } else {
            newValue = repository.hasAnyVisibleSubscription()
        }
        collector.emit(newValue)
    }

}
