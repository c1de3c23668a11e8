/*
 * Builds a fresh GetCamerasForFavoriteEditUseCase through its no-argument constructor, in the
 * shape of a Koin definition function taking a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetCamerasForFavoriteEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetCamerasForFavoriteEditUseCaseFactory : (Scope, ParametersHolder) -> GetCamerasForFavoriteEditUseCase {
    /**
     * Neither scope nor params is read, so each call yields a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetCamerasForFavoriteEditUseCase {
        return GetCamerasForFavoriteEditUseCase()
    }
}
