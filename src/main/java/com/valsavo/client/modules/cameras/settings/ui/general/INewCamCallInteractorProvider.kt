/*
 * Resolves an INewCamCallInteractor from Koin on demand, anew on every call of the provider.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamCallInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * As a () -> INewCamCallInteractor it can stand in for any factory lambda; construction resolves
 * nothing.
 */
class INewCamCallInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamCallInteractor {

    override fun invoke(): INewCamCallInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier picks the unqualified definition; with no matching definition Koin
        // throws.
        return scope.get(INewCamCallInteractor::class, qualifier, parameters)
    }
}
