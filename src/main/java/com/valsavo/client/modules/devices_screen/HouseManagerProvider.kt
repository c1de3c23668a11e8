/*
 * Provides HouseManager on demand as a callable that asks Koin for it on every call, so it can
 * feed a lazy delegate.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HouseManager {
    /**
     * A KoinScopeComponent resolves within its own scope, and any other component resolves in
     * Koin's root scope; qualifier and parameters pass through unchanged.
     */
    override fun invoke(): HouseManager =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(HouseManager::class, qualifier, parameters)
}
