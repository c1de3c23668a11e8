/*
 * Lazily fetches HouseManager from Koin when invoked. The stored qualifier and parameters factory
 * select the definition, and the component decides the scope.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Location: modules\devices\wifi\services\HouseManagerInjector.kt
 *
 * Класс, инжектирующий зависимость с houseManager через каутоматическое внедрение
 */

class HouseManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<HouseManager> {

    private fun getOwn(): HouseManager {
        // Scoped components resolve within their own scope. Any other component resolves from the
        // Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The parameters lambda, if present, is handed to Koin for this lookup.
        return scope.get(HouseManager::class, qualifier, parameters)
    }

    override fun invoke(): HouseManager = getOwn()
}
