/*
 * Resolves from Koin the NotificationCCEventsCleaner that deleteHouseCompletely uses to drop a
 * house's events.
 */
package com.valsavo.client.repositories.house

import com.valsavo.client.repositories.notification.cc.NotificationCCEventsCleaner
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

/**
 * Looks up the NotificationCCEventsCleaner from Koin.
 */
internal class DeleteCleanerLookup : KoinComponent {
    /**
     * Resolved on first read. The cast to KoinScopeComponent never succeeds here, so the root
     * scope supplies it.
     */
    val value: NotificationCCEventsCleaner by lazy(KoinPlatformTools.defaultLazyMode()) { (this as? KoinScopeComponent)?.scope?.get() ?: getKoin().scopeRegistry.rootScope.get() }
}
