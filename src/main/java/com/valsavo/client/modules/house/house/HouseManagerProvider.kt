/*
 * Resolves a HouseManager through Koin on each invoke, from the component's scope or, lacking one,
 * from the root scope.
 */
package com.valsavo.client.modules.house.house

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class HouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<HouseManager> {
    override fun invoke(): HouseManager {
        val scopedComponent = component as? KoinScopeComponent
        val scope = scopedComponent?.scope ?: component.getKoin().scopeRegistry.rootScope
        // A null qualifier and null parameters ask Koin for the unqualified definition with no
        // parameters.
        return scope.get(HouseManager::class, qualifier, parameters)
    }
}
