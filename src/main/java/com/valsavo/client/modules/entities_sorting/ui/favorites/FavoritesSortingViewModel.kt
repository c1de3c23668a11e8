/*
 * Favorites counterpart of the doors view model, with no behaviour of its own: it passes the
 * favorites loading use case, the favorites position sync and the room position sync unchanged to
 * the shared sorting view model.
 */
package com.valsavo.client.modules.entities_sorting.ui.favorites

import com.valsavo.client.modules.entities_sorting.domain.GetFavoritesUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncFavoritesPositionsUseCase
import com.valsavo.client.modules.entities_sorting.domain.SyncRoomsPositionsUseCase
import com.valsavo.client.modules.entities_sorting.ui.AbstractEntitiesSortingViewModel

class FavoritesSortingViewModel(
    getFavoritesUseCase: GetFavoritesUseCase,
    syncFavoritesPositionsUseCase: SyncFavoritesPositionsUseCase,
    syncRoomsPositionsUseCase: SyncRoomsPositionsUseCase,
) : AbstractEntitiesSortingViewModel(
    getFavoritesUseCase,
    syncFavoritesPositionsUseCase,
    syncRoomsPositionsUseCase,
)
