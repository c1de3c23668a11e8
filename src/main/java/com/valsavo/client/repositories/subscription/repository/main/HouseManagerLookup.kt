/*
 * Resolves a HouseManager from Koin each time it is invoked, as a function object that callers can
 * hold instead of a lambda.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HouseManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HouseManager {
    override fun invoke(): HouseManager {
        // Scoped components resolve from their own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // A null qualifier or parameters supplier means an unqualified lookup with no parameters;
        // Koin throws if no definition matches.
        return scope.get<HouseManager>(
            clazz = HouseManager::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }

}
