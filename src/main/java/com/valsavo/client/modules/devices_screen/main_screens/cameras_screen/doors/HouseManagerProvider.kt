/*
 * Resolves a HouseManager from Koin each time it is invoked instead of holding one, forwarding the
 * given qualifier and parameters factory to the lookup.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.repositories.house.HouseManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class HouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> HouseManager {

    override fun invoke(): HouseManager {
        // A scoped component resolves from its own scope, so scoped definitions apply; any other
        // component falls back to the root scope.
        val scope: Scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(
            clazz = HouseManager::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
