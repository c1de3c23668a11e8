/*
 * Resolves the house manager lazily through Koin, using the component's own scope when it has one
 * and the root scope otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [HouseManager] from the component's own scope, or from the root scope.
 */
class InjectHouseManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> HouseManager {
    /**
     * Nothing is cached here, so repeated calls go back to the scope each time.
     */
    override fun invoke(): HouseManager =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }).get(HouseManager::class, qualifier, parameters)
}
