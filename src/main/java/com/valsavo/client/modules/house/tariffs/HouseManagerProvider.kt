/*
 * Resolves a HouseManager from Koin on every invoke rather than at construction. It uses the
 * component's own scope when it is a KoinScopeComponent and the root scope otherwise, passing the
 * stored qualifier and parameters.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HouseManager {
    override fun invoke(): HouseManager {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
