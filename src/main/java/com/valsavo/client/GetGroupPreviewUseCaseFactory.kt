/*
 * Returns a new GetGroupPreviewUseCase from its no-argument constructor, typed as a Koin
 * definition function of scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GetGroupPreviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetGroupPreviewUseCaseFactory : (Scope, ParametersHolder) -> GetGroupPreviewUseCase {
    /**
     * Scope and params stay unused, so every call creates a distinct instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetGroupPreviewUseCase {
        return GetGroupPreviewUseCase()
    }
}
