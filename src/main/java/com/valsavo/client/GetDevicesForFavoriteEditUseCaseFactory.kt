/*
 * Produces a GetDevicesForFavoriteEditUseCase through its no-argument constructor, matching the
 * Koin definition signature of scope plus parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetDevicesForFavoriteEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetDevicesForFavoriteEditUseCaseFactory : (Scope, ParametersHolder) -> GetDevicesForFavoriteEditUseCase {
    /**
     * The scope and params are ignored, so each call constructs a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetDevicesForFavoriteEditUseCase {
        return GetDevicesForFavoriteEditUseCase()
    }
}
