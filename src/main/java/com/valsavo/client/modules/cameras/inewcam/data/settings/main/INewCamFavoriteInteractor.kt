/*
 * Reads a camera's favorite flag as a flow from the camera repository, and writes it by looking
 * the camera up once and passing it to the favorites repository.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.main

import com.valsavo.client.modules.cameras.settings.interactor.main.IFavoriteInteractor
import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class INewCamFavoriteInteractor(
    private val favoritesRepository: FavoritesRepository,
) : IFavoriteInteractor {
    /**
     * Skips null emissions and emits only when the favorite flag changes, so other updates to the
     * camera don't cause repeat values.
     */
    override suspend fun isFavorite(naturalId: String, houseId: Int): Flow<Boolean> {
        return INewCamRepository.getCameraByNaturalIdFlow(naturalId, houseId)
            .filterNotNull()
            .distinctUntilChangedBy { it.favorite }
            .map { it.favorite }
    }

    override suspend fun setFavorite(naturalId: String, houseId: Int, favorite: Boolean) {
        // If no camera matches the id and house, nothing is saved and no error is raised.
        INewCamRepository.getCameraByNaturalId(naturalId, houseId)?.let { camera ->
            favoritesRepository.saveSingleEntityFavorite(camera, favorite)
        }
    }
}
