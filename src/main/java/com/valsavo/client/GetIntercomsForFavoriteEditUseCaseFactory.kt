/*
 * Creates a GetIntercomsForFavoriteEditUseCase with its no-argument constructor, typed as a Koin
 * definition function that takes a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetIntercomsForFavoriteEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetIntercomsForFavoriteEditUseCaseFactory : (Scope, ParametersHolder) -> GetIntercomsForFavoriteEditUseCase {
    /**
     * Scope and params are both ignored, so every invocation returns a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetIntercomsForFavoriteEditUseCase {
        return GetIntercomsForFavoriteEditUseCase()
    }
}
