/*
 * Looks up a HouseManager in Koin on each invoke, using the qualifier and parameters given at
 * construction.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.house.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityHouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<HouseManager> {
    override fun invoke(): HouseManager {
        // Nothing is cached here. Each call picks the component's scope, or the root scope when
        // the component is unscoped, and fails if no HouseManager is defined there.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(HouseManager::class, qualifier, parameters)
    }
}
