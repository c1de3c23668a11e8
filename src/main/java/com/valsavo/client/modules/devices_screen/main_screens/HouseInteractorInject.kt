/*
 * Acts as a lazy getter for HouseInteractor: invoking it resolves the type from Koin and passes
 * the stored qualifier and parameters through unchanged.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.house.HouseInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HouseInteractorInject(component: KoinComponent,
                            qualifier: Qualifier?,
                            parameters: ParametersDefinition?) : () -> HouseInteractor {
    val _qualifier = qualifier
    val _parameters = parameters
    val _component = component

    override fun invoke(): HouseInteractor {
        val scope = if (_component is KoinScopeComponent) {
            _component.scope
        } else {
            _component.getKoin().scopeRegistry.rootScope
        }
        // Whether repeated calls return one shared instance or new ones depends on how
        // HouseInteractor is registered, not on this class.
        return scope.get(HouseInteractor::class, _qualifier, _parameters)
    }
}
