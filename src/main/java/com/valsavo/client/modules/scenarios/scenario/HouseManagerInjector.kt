/*
 * Resolves a HouseManager from Koin on every invoke, so it can be passed wherever a () ->
 * HouseManager provider is expected.
 */
package com.valsavo.client.modules.scenarios.scenario

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class HouseManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : Function0<HouseManager> {
    override fun invoke(): HouseManager {
        // Scoped components use their own scope; others use the Koin root scope.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(HouseManager::class, qualifier, function)
    }
}
