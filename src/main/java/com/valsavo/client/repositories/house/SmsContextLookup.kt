/*
 * Resolves from Koin the Context that opens the SMS notification preferences file.
 */
package com.valsavo.client.repositories.house

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

/**
 * Looks up the application Context from Koin.
 */
internal class SmsContextLookup : KoinComponent {
    /**
     * Resolved on first read. The class is not a KoinScopeComponent, so the root scope always
     * supplies the Context.
     */
    val value: Context by lazy(KoinPlatformTools.defaultLazyMode()) { (this as? KoinScopeComponent)?.scope?.get() ?: getKoin().scopeRegistry.rootScope.get() }
}
