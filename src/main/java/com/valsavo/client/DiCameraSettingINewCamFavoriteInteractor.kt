package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamFavoriteInteractor
import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamFavoriteInteractor : Lambda<INewCamFavoriteInteractor>(2), Function2<Scope, ParametersHolder, INewCamFavoriteInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamFavoriteInteractor {
        // This one needs FavoritesRepository rather than HouseManager, and an unregistered
        // repository makes resolution throw.
        return INewCamFavoriteInteractor(scope.get(FavoritesRepository::class, null, null))
    }
    companion object {
        /**
         * One shared instance is enough because invoke keeps no state between calls.
         */
        val instance = DiCameraSettingINewCamFavoriteInteractor()
    }
}
