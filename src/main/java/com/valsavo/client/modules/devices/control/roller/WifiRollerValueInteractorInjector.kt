/*
 * Fetches a WifiRollerValueInteractor from Koin whenever it is invoked. The lookup runs in the
 * component's own scope if it has one and in the root scope if not, with the qualifier and
 * parameter producer forwarded as given.
 */
package com.valsavo.client.modules.devices.control.roller

import com.valsavo.client.modules.devices.wifi.roller.WifiRollerValueInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WifiRollerValueInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) :
    (() -> Any) {
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Without a component scope, only definitions reachable from the root scope can
            // satisfy this lookup.
            component.getKoin()
                .scopeRegistry.rootScope
        })
            .get<WifiRollerValueInteractor>(
                qualifier = qualifier,
                parameters = parameters
            )
}
