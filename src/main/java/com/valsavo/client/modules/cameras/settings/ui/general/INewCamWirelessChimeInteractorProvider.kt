/*
 * Resolves an INewCamWirelessChimeInteractor through Koin on each invocation rather than at
 * construction.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamWirelessChimeInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Constructing it has no side effects; the Koin container need only be ready by the first invoke.
 */
class INewCamWirelessChimeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamWirelessChimeInteractor {

    override fun invoke(): INewCamWirelessChimeInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin throws rather than returning null when no definition matches.
        return scope.get(INewCamWirelessChimeInteractor::class, qualifier, parameters)
    }
}
