/*
 * Creates a GetScenariosForVisibilityEditUseCase with its no-argument constructor, in the form of
 * a Koin definition function over a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetScenariosForVisibilityEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetScenariosForVisibilityEditUseCaseFactory : (Scope, ParametersHolder) -> GetScenariosForVisibilityEditUseCase {
    /**
     * The scope and params are not consulted, so each invocation builds a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetScenariosForVisibilityEditUseCase {
        return GetScenariosForVisibilityEditUseCase()
    }
}
