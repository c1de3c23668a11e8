/*
 * Obtains a ZWaveRollerCalibrationInteractor from Koin each time it is called. A scoped
 * component's own scope is searched, and any other component uses the root scope; the qualifier
 * and parameters are forwarded unchanged.
 */
package com.valsavo.client.modules.devices.control.roller

import com.valsavo.client.modules.devices.zwave.roller.ZWaveRollerCalibrationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ZWaveRollerCalibrationInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) :
    (() -> Any) {
    override fun invoke(): Any =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            // This is the root scope of the Koin instance the component is attached to.
            component.getKoin()
                .scopeRegistry.rootScope
        })
            .get<ZWaveRollerCalibrationInteractor>(
                qualifier = qualifier,
                parameters = parameters
        )
}
