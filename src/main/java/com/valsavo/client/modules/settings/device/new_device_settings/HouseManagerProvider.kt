/*
 * Looks up a HouseManager lazily through Koin whenever invoked, forwarding the given qualifier and
 * parameters to the scope lookup.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 *  Получает зависимость из scope компонента, а если его нет — из корневого scope Koin.
 */
class HouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> HouseManager {

    override fun invoke(): HouseManager {
        // Prefers the scope of a scoped component; a plain KoinComponent falls back to the root
        // scope of its Koin instance.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
