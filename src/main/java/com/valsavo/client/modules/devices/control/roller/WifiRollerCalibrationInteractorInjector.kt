/*
 * Looks up a WifiRollerCalibrationInteractor in Koin each time it is invoked. It prefers the scope
 * of a scoped component and falls back to the Koin root scope otherwise, forwarding the given
 * qualifier and parameters.
 */
package com.valsavo.client.modules.devices.control.roller

import com.valsavo.client.modules.devices.wifi.roller.WifiRollerCalibrationInteractor
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WifiRollerCalibrationInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) :
    Function0<Any> {
    /**
     * Every call performs a new lookup, and whether it returns a new or a shared interactor
     * depends on how that type is defined in Koin.
     */
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin()
                .scopeRegistry.rootScope
        })
            .get<WifiRollerCalibrationInteractor>(
                qualifier = qualifier,
                parameters = parameters
            )
}
