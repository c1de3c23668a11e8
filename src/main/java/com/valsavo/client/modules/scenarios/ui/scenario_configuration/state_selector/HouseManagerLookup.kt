/*
 * Resolves a HouseManager from Koin whenever it is called as a function. It uses the component's
 * own scope when the component is a KoinScopeComponent, and otherwise the root scope.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HouseManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        // Each call runs a fresh get, so whether the same instance comes back depends on how
        // HouseManager is defined in Koin.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(
                clazz = HouseManager::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}
