/*
 * Resolves an IPAddressRepository from Koin on the first read of value and reuses it afterwards;
 * the class implements only KoinComponent, so the lookup always uses the root scope.
 */
package com.valsavo.client.base.devices.wifi.model

import com.valsavo.client.repositories.IPAddressRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

internal class IpAddressRepositoryHolder : KoinComponent {
    private val lazyInstance: IPAddressRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope).get<IPAddressRepository>()
    }
    val value: IPAddressRepository
        get() = lazyInstance
}
