/*
 * Resolves a HouseManager from Koin on every invocation, with no caching, so holders of this
 * Function0 run the lookup only when they call it. The qualifier and parameter factory pass
 * unchanged to the scope's get.
 */
package com.valsavo.client.modules.notifications

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Lazy Koin supplier of the HouseManager, from the component's scope or the root scope. */
class HouseManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<HouseManager> {
    /**
     * A KoinScopeComponent resolves from its own scope; any other component goes to the root scope
     * from its Koin instance's scope registry.
     */
    override operator fun invoke(): HouseManager =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(HouseManager::class, qualifier, parameters)
}
