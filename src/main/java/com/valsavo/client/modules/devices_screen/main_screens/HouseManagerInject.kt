/*
 * Supplies a HouseManager from Koin as a no-argument function, resolved anew on each call with the
 * stored optional qualifier and parameters.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class HouseManagerInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HouseManager {
    override fun invoke(): HouseManager {
        // Scoped components resolve in their own scope; all others fall back to the Koin root
        // scope.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(HouseManager::class, qualifier, parameters)
    }
}
