/*
 * A function object that looks up HouseManager in Koin on each invoke call, using the stored
 * qualifier and parameters. The lookup is not cached.
 */
package com.valsavo.client.repositories.group

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class HouseManagerLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> HouseManager {
    override fun invoke(): HouseManager {
        // A scope component is resolved from its own scope, and any other component is resolved
        // from the root scope.
        return (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        } as Scope).get<HouseManager>(HouseManager::class, qualifier, parameters)
    }
}
