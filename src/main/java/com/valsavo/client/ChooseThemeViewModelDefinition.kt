/*
 * Koin definition function that builds a new ChooseThemeViewModel on each call, ignoring the scope
 * and any passed parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.theme.ChooseThemeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChooseThemeViewModelDefinition : (Scope, ParametersHolder) -> ChooseThemeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChooseThemeViewModel {
        return ChooseThemeViewModel()
    }
}
