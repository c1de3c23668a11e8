/*
 * Resolves a WifiRollerInfoInteractor from Koin on demand. It uses the component's own scope when
 * it is a KoinScopeComponent and the root scope otherwise, and passes the qualifier and parameters
 * straight through.
 */
package com.valsavo.client.modules.devices.control.roller

import com.valsavo.client.modules.devices.wifi.roller.WifiRollerInfoInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WifiRollerInfoInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> Any) {
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) {
            // The component's scope is checked first so that definitions declared in that scope
            // can be found.
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        })
            .get<WifiRollerInfoInteractor>(
                qualifier = qualifier,
                parameters = parameters
        )
}
