/*
 * Lazily resolves IScopesProviders from Koin's root scope, because the class implements only
 * KoinComponent, and returns the same instance on every later read of value.
 */
package com.valsavo.client.base.devices.wifi.model

import com.valsavo.client.di.interfaces.IScopesProviders
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

internal class ScopesProviderHolder : KoinComponent {
    private val lazyInstance: IScopesProviders by lazy(KoinPlatformTools.defaultLazyMode()) {
        ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope).get<IScopesProviders>()
    }
    val value: IScopesProviders
        get() = lazyInstance
}
