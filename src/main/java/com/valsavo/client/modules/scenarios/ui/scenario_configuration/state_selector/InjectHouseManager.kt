/*
 * Resolves HouseManager from Koin on each invoke, using the given qualifier and parameter
 * supplier.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectHouseManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<HouseManager> {
    override fun invoke(): HouseManager {
        // Components that carry their own Koin scope resolve from it. The rest use the root scope
        // of their Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // The parameters lambda is passed to Koin without being called here.
        return scope.get(HouseManager::class, qualifier, parameters = parameters)
    }
}
