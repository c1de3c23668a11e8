/*
 * Koin definition for the tablet favorites view model: it takes a DeviceViewMode from the caller's
 * parameters and the favorite scenarios use case from the scope. FavoritesModule registers it as a
 * factory, so each request builds a new view model.
 */
package com.valsavo.client

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.tablet.FavoriteMainSWViewModel
import com.valsavo.client.modules.scenarios.domain.GetFavoriteEditScenariosListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FavoriteMainSWViewModelDefinition : (Scope, ParametersHolder) -> FavoriteMainSWViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): FavoriteMainSWViewModel {
        // The caller must pass a DeviceViewMode when requesting the view model, otherwise the
        // params lookup fails.
        return FavoriteMainSWViewModel(
            params.get<DeviceViewMode>(),
            scope.get<GetFavoriteEditScenariosListUseCase>(),
        )
    }

    companion object {
        val instance: FavoriteMainSWViewModelDefinition = FavoriteMainSWViewModelDefinition()
    }
}
