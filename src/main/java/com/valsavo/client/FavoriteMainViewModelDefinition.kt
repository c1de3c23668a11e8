/*
 * Koin definition for the phone favorites view model. It pairs a caller-supplied DeviceViewMode
 * with the favorite scenarios use case from the scope. FavoritesModule registers it as a factory,
 * so every request creates a new instance.
 */
package com.valsavo.client

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile.FavoriteMainViewModel
import com.valsavo.client.modules.scenarios.domain.GetFavoriteEditScenariosListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FavoriteMainViewModelDefinition : (Scope, ParametersHolder) -> FavoriteMainViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): FavoriteMainViewModel {
        // The parameter lookup is by type, so a DeviceViewMode must be among the values passed
        // when the view model is requested.
        return FavoriteMainViewModel(
            params.get<DeviceViewMode>(),
            scope.get<GetFavoriteEditScenariosListUseCase>(),
        )
    }

    companion object {
        val instance: FavoriteMainViewModelDefinition = FavoriteMainViewModelDefinition()
    }
}
