/*
 * Supplies a FenrofenCamerasInteractor from Koin as a no-argument function, using the stored
 * optional qualifier and parameters.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Provider lambda that looks up the Fenrofen cameras interactor from Koin on each call, not at
 * construction.
 */
internal class FenrofenCamerasInteractorInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FenrofenCamerasInteractor {
    override fun invoke(): FenrofenCamerasInteractor {
        // A KoinScopeComponent is resolved in its own scope, so definitions scoped to it are
        // found; any other component uses the Koin root scope.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin throws if no definition matches, and that error reaches the caller of invoke.
        return scope.get(FenrofenCamerasInteractor::class, qualifier, parameters)
    }
}
