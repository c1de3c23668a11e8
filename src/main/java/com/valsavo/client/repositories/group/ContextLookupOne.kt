/*
 * Lazily fetches the Android Context from Koin when getValue is first called, then keeps returning
 * the cached instance.
 */
package com.valsavo.client.repositories.group

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

class ContextLookupOne: KoinComponent {
    /**
     * The scope cast cannot match this class, so the root scope provides the Context.
     */
    private val lazyContext: Lazy<Context> = lazy(KoinPlatformTools.defaultLazyMode()) {
        ((this as? KoinScopeComponent)?.scope ?: this.getKoin().scopeRegistry.rootScope)
            .get<Context>(Context::class, null, null)
    }

    fun getValue(): Context = lazyContext.value
}
