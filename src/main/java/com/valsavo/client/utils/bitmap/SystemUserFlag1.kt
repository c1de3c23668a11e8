/*
 * Reads, once at construction, a Boolean that Koin has bound under the given name, from the
 * component's scope or the root scope.
 */
package com.valsavo.client.utils.bitmap

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named

class SystemUserFlag1(name: String) : KoinComponent {
    val flag: Boolean =
        ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope)
            .get(Boolean::class, named(name))
}
