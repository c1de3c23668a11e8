/*
 * Wraps the Koin lookup of a FenrofenRebootInteractor in a function value. On every call the
 * component chooses the scope, and the stored qualifier and parameters choose the definition.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenRebootInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a FenrofenRebootInteractor from Koin. Each invoke repeats the lookup instead of caching a
 * result.
 */
internal class FenrofenRebootInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<FenrofenRebootInteractor> {
    override fun invoke(): FenrofenRebootInteractor {
        // The KoinScopeComponent check runs at call time, so a component that has its own scope
        // never reaches the root scope here.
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
