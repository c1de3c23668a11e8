/*
 * Resolves a GetFavoriteEditScenariosListUseCase from Koin only when invoked, so it can be passed
 * as a no-argument provider function.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.modules.scenarios.domain.GetFavoriteEditScenariosListUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectGetFavoriteEditScenariosListUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetFavoriteEditScenariosListUseCase {
    override fun invoke(): GetFavoriteEditScenariosListUseCase {
        // Uses the component's own scope if it is a KoinScopeComponent, otherwise the root scope.
        // Each call does a fresh lookup with the stored qualifier and parameters.
        return component.let {
            (it as? KoinScopeComponent)?.scope ?: it.getKoin().scopeRegistry.rootScope
        }.get(qualifier = qualifier, parameters = parameters)
    }
}
