/*
 * Resolves a HouseManager from Koin each time it is invoked. It looks first in the component's own
 * scope when the component has one, and otherwise in the root scope of the component's Koin
 * instance. The qualifier and parameters are passed through unchanged.
 */
package com.valsavo.client.modules.devices.control.roller

import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HouseManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) :
    Function0<Any> {
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            // A component without its own scope falls back to the global root scope, so only
            // root-level definitions are visible from here.
            component.getKoin()
                .scopeRegistry.rootScope
        })
            .get<HouseManager>(
                qualifier = qualifier,
                parameters = parameters
            )
}
