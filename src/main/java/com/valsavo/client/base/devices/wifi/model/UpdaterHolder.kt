/*
 * Resolves the Updater from Koin's root scope on the first read of value and returns that same
 * instance on every later read.
 */
package com.valsavo.client.base.devices.wifi.model

import com.valsavo.client.base.devices.update.Updater
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

internal class UpdaterHolder : KoinComponent {
    private val lazyInstance: Updater by lazy(KoinPlatformTools.defaultLazyMode()) {
        ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope).get<Updater>()
    }
    val value: Updater
        get() = lazyInstance
}
