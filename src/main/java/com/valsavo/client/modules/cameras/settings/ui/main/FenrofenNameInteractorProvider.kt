package com.valsavo.client.modules.cameras.settings.ui.main

import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenNameInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Does a new Koin lookup on every call. Whether the same instance comes back depends on how
 * FenrofenNameInteractor is declared in Koin.
 */
internal class FenrofenNameInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FenrofenNameInteractor {
    override fun invoke(): FenrofenNameInteractor {
        // The component's own scope is used when it has one. Otherwise the root scope is used.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(FenrofenNameInteractor::class, qualifier, parameters)
    }
}
