/*
 * Builds GetFavoritesUseCase, the widest definition here, from seven dependencies resolved in the
 * Koin scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.GetFavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * It also needs a device list interactor, a device-to-UI-item mapping and a favorite scenarios use
 * case.
 */
val GetFavoritesUseCaseDefinition = { it: Scope, _: ParametersHolder ->
    GetFavoritesUseCase(
        syncFavoritesPositionsUseCase = it.get(),
        deviceListInteractor = it.get(),
        realDevicesToUIListItemsMapping = it.get(),
        houseManager = it.get(),
        roomConditionRepository = it.get(),
        syncRoomsPositionUseCase = it.get(),
        getFavoriteEditScenariosListUseCase = it.get()
    )
}
