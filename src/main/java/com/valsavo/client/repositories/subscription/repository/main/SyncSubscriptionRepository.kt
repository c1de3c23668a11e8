/*
 * Contract for starting a subscription sync and observing a Boolean sync flag.
 */
package com.valsavo.client.repositories.subscription.repository.main

import kotlinx.coroutines.flow.Flow

interface SyncSubscriptionRepository {
    fun sync()
    fun hasSubscriptionSync(): Flow<Boolean>
}
