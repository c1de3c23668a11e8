/*
 * Resolves a ZWaveRollerValueInteractor from Koin whenever it is invoked. It prefers the scope of
 * a KoinScopeComponent and otherwise uses the root scope, forwarding the qualifier and parameters.
 */
package com.valsavo.client.modules.devices.control.roller

import com.valsavo.client.modules.devices.zwave.roller.ZWaveRollerValueInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ZWaveRollerValueInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) :
    (() -> Any) {
    /**
     * The result is typed as Any, so callers must cast it back to the interactor type.
     */
    override fun invoke(): Any  =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        })
            .get<ZWaveRollerValueInteractor>(
                qualifier = qualifier,
                parameters = parameters
            )
}
