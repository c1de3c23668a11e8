/*
 * Looks up a HousesDownloader from Koin on each call, passing the stored qualifier and lazily
 * built parameters.
 */
package com.valsavo.client.modules.authorization.auth

import com.valsavo.client.repositories.house.sync.HousesDownloader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HousesDownloaderProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HousesDownloader {
    /**
     * A KoinScopeComponent resolves in its own scope; any other component uses its Koin root
     * scope.
     */
    override fun invoke(): HousesDownloader = (component.let {
        if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
    }).get(qualifier = qualifier, parameters = parameters)
}
