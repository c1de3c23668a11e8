/*
 * Resolves the auto-track interactor from Koin each time it is invoked. The qualifier and the
 * parameter supplier are stored unchanged and passed straight to the lookup.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAutoTrackInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AutoTrackInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FenrofenAutoTrackInteractor {
    override fun invoke(): FenrofenAutoTrackInteractor {
        // A null qualifier selects the unqualified definition. A null parameter supplier means no
        // injection parameters are supplied.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(FenrofenAutoTrackInteractor::class, qualifier, parameters)
    }
}
