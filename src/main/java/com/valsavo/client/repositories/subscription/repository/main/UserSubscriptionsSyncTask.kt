/*
 * Suspending task that asks the repository to request user subscriptions, ignoring the coroutine
 * scope it is given.
 */
package com.valsavo.client.repositories.subscription.repository.main

import kotlinx.coroutines.CoroutineScope

internal class UserSubscriptionsSyncTask(
    private val repository: SubscriptionRepositoryImpl
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.requestUserSubscriptions()
    }

}
