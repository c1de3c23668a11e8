/*
 * Lazily fetches the IRequestManager from Koin's root scope, because the class is not a
 * KoinScopeComponent, and keeps that instance for every later read of value.
 */
package com.valsavo.client.base.devices.wifi.model

import com.valsavo.client.di.interfaces.IRequestManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

internal class RequestManagerHolder : KoinComponent {
    private val lazyInstance: IRequestManager by lazy(KoinPlatformTools.defaultLazyMode()) {
        ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope).get<IRequestManager>()
    }
    val value: IRequestManager
        get() = lazyInstance
}
