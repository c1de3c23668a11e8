/*
 * Defers lookup of a DashboardScenariosInteractor until the object is called as a function; each
 * invoke resolves it again from Koin with the stored qualifier and parameters.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.devices_screen.DashboardScenariosInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DashboardScenariosInteractorInject(component: KoinComponent,
                                         qualifier: Qualifier?,
                                         parameters: ParametersDefinition?) : () -> DashboardScenariosInteractor {
    val _qualifier = qualifier
    val _parameters = parameters
    val _component = component

    override fun invoke(): DashboardScenariosInteractor {
        // A KoinScopeComponent resolves from its own scope, so scoped definitions are visible; any
        // other component falls back to the root scope.
        val scope = if (_component is KoinScopeComponent) {
            _component.scope
        } else {
            _component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(DashboardScenariosInteractor::class, _qualifier, _parameters)
    }
}
