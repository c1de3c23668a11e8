/*
 * Assembles a SetCameraFavoriteStateUseCase from two dependencies taken from different places: a
 * FavoritesRepository from the given scope and an IOTCameraFavoriteInteractor from Di.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetCameraFavoriteStateUseCase
import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraFavoriteInteractor
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetCameraFavoriteStateUseCaseFactory : (Scope, ParametersHolder) -> SetCameraFavoriteStateUseCase {
    /**
     * Constructor order matters here: the repository is the first argument and the interactor the
     * second, and params is never read, so any parameters passed are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetCameraFavoriteStateUseCase {
        return SetCameraFavoriteStateUseCase(
            scope.get<FavoritesRepository>(),
            // resolved through the Di component's scope, not the definition's scope
            Di.get<IOTCameraFavoriteInteractor>(),
        )
    }
}
