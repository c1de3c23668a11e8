/*
 * Creates a GetGroupsForFavoriteEditUseCase through its no-argument constructor, shaped as a Koin
 * definition function taking a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetGroupsForFavoriteEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetGroupsForFavoriteEditUseCaseFactory : (Scope, ParametersHolder) -> GetGroupsForFavoriteEditUseCase {
    /**
     * Both arguments are ignored, so each invocation builds a new use case instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetGroupsForFavoriteEditUseCase {
        return GetGroupsForFavoriteEditUseCase()
    }
}
