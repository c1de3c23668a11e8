/*
 * Resolves the CoroutineDispatcher bound in Koin under the given name, once, when the lookup is
 * constructed.
 */
package com.valsavo.client.repositories.scope

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class NamedDispatcherLookup(tag: String): KoinComponent {
    val value: CoroutineDispatcher = get(named(tag))
}
