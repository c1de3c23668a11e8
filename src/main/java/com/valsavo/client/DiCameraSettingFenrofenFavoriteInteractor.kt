package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenFavoriteInteractor
import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the favorites repository first and the camera repository second; both come from the given
 * scope with no qualifier, so their default bindings are used.
 */
internal class DiCameraSettingFenrofenFavoriteInteractor : Function2<Scope, ParametersHolder, FenrofenFavoriteInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenFavoriteInteractor =
        FenrofenFavoriteInteractor(
            scope.get(
                clazz = FavoritesRepository::class,
                qualifier = null,
                parameters = null,
            ),
            scope.get(
                clazz = FenrofenCamRepository::class,
                qualifier = null,
                parameters = null,
            ),
        )

    companion object {
        val instance = DiCameraSettingFenrofenFavoriteInteractor()
    }
}
