/*
 * Resolves a HousesDownloader from Koin on each call, so the lookup waits until the Function0 is
 * invoked rather than happening when it is built.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.repositories.house.sync.HousesDownloader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HousesDownloaderProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<HousesDownloader> {
    override fun invoke(): HousesDownloader {
        // Uses the component's own scope if it is a scope component, else the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(HousesDownloader::class, qualifier, parameters)
    }
}
