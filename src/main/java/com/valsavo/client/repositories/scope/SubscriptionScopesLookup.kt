/*
 * Exposes the Koin-provided IScopesProviders, injected lazily on the first read of value.
 */
package com.valsavo.client.repositories.scope

import com.valsavo.client.di.interfaces.IScopesProviders
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionScopesLookup : KoinComponent {
    val value: IScopesProviders by inject()
}
