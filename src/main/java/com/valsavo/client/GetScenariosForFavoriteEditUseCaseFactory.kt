/*
 * Returns a new GetScenariosForFavoriteEditUseCase from its no-argument constructor, matching the
 * Koin definition signature of scope plus parameters holder.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetScenariosForFavoriteEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetScenariosForFavoriteEditUseCaseFactory : (Scope, ParametersHolder) -> GetScenariosForFavoriteEditUseCase {
    /**
     * Both arguments go unused, so every call constructs a distinct use case instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetScenariosForFavoriteEditUseCase {
        return GetScenariosForFavoriteEditUseCase()
    }
}
