/*
 * Hands out a FenrofenCamerasInteractor from Koin each time it is called, tied to one component
 * plus an optional qualifier and parameters factory.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityFenrofenCamerasInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FenrofenCamerasInteractor> {
    override fun invoke(): FenrofenCamerasInteractor {
        // A KoinScopeComponent is served from its own scope, and any other component from the root
        // scope. A null qualifier selects the unqualified definition.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(FenrofenCamerasInteractor::class, qualifier, parameters)
    }
}
