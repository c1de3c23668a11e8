/*
 * Resolves INewCamBatteryStatusInteractor through Koin on demand, exposed as a () ->
 * INewCamBatteryStatusInteractor so it can stand wherever such a lambda is accepted.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NewCamBatteryStatusInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamBatteryStatusInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamBatteryStatusInteractor {
        // The type check smart-casts only because component is a private val; components with
        // their own scope use it, and all others fall back to the Koin root scope.
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
