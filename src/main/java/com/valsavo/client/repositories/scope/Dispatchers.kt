/*
 * Gives code outside Koin injection the shared scopes and IO dispatcher; each getter builds a new
 * lookup, so Koin is queried on every read.
 */
package com.valsavo.client.repositories.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

object Dispatchers {
    val applicationScope: CoroutineScope
        get() = NamedScopeLookup("ApplicationScope").value

    val subscriptionScope: CoroutineScope
        get() = SubscriptionScopesLookup().value.getSubscriptionScopeInstance()

    val dispatcherIO: CoroutineDispatcher
        get() = NamedDispatcherLookup("dispatcherIO").value
}
