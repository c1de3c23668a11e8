/*
 * Supplies an INewCamWifiChangeInteractor from Koin lazily, resolving it afresh every time it is
 * invoked.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamWifiChangeInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class INewCamWifiChangeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamWifiChangeInteractor {

    /**
     * Nothing is cached here, so callers wanting one instance must keep the returned value
     * themselves.
     */
    override fun invoke(): INewCamWifiChangeInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The optional parameters lambda is evaluated now, at resolution; a null qualifier selects
        // the default binding.
        return scope.get(INewCamWifiChangeInteractor::class, qualifier, parameters)
    }
}
