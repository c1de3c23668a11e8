/*
 * Supplies INewCamFavoriteInteractor through a fresh Koin lookup on every invoke; the instance
 * returned depends on how the definition is declared.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamFavoriteInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class INewCamFavoriteInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> INewCamFavoriteInteractor {
    override fun invoke(): INewCamFavoriteInteractor {
        // A KoinScopeComponent resolves from its own scope; any other component uses the Koin root
        // scope.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(INewCamFavoriteInteractor::class, qualifier, parameters)
    }
}
