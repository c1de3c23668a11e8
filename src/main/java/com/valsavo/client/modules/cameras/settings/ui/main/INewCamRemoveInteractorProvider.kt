/*
 * Resolves INewCamRemoveInteractor from Koin only when invoked, so nothing is looked up until the
 * function is first called.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamRemoveInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class INewCamRemoveInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> INewCamRemoveInteractor {
    override fun invoke(): INewCamRemoveInteractor {
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        // Koin evaluates the parameters lambda, if given, during this lookup; a missing definition
        // throws here rather than at construction.
        return scope.get(INewCamRemoveInteractor::class, qualifier, parameters)
    }
}
