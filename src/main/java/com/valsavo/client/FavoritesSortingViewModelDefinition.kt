/*
 * Builds a FavoritesSortingViewModel for Koin, resolving its three use cases from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.ui.favorites.FavoritesSortingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation fails if any of these types has no definition reachable from the scope.
 */
val FavoritesSortingViewModelDefinition = { it: Scope, parametersHolder: ParametersHolder ->
    FavoritesSortingViewModel(
        getFavoritesUseCase = it.get(),
        syncFavoritesPositionsUseCase = it.get(),
        syncRoomsPositionsUseCase = it.get()
    )
}
