/*
 * Acts as a Koin definition that builds a YooseeFavoriteInteractor backed by the
 * FavoritesRepository resolved from the calling scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.yoosee.data.settings.main.YooseeFavoriteInteractor
import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeFavoriteInteractor :
    Function2<Scope, ParametersHolder, YooseeFavoriteInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeFavoriteInteractor {
        // The repository lookup passes a null qualifier and null parameters, so it needs the
        // default FavoritesRepository binding; invoke's parameters are unused.
        return YooseeFavoriteInteractor(scope.get(FavoritesRepository::class, null, null))
    }
}
