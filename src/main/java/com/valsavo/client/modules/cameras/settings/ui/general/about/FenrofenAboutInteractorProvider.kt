package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a FenrofenAboutInteractor from Koin. Each invoke repeats the lookup, so which scope
 * answers depends on the component at call time.
 */
internal class FenrofenAboutInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<FenrofenAboutInteractor> {
    override fun invoke(): FenrofenAboutInteractor {
        // A scoped component resolves from its own scope; any other component falls back to Koin's
        // root scope. scope.get throws if no matching definition exists.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
