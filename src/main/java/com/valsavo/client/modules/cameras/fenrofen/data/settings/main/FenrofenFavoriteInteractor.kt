/*
 * Exposes and changes a camera's favorite flag. isFavorite keeps watching the repository's flow
 * for the camera, and setFavorite does a single lookup and then saves through FavoritesRepository.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.main

import com.fenrofen.sdk.FenrofenUser
import com.valsavo.client.modules.cameras.settings.interactor.main.IFavoriteInteractor
import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class FenrofenFavoriteInteractor(
    private val favoritesRepository: FavoritesRepository,
    private val repository: FenrofenCamRepository,
) : IFavoriteInteractor {
    override suspend fun isFavorite(
        naturalId: String,
        houseId: Int,
    ): Flow<Boolean> {
        // The lookup key comes from the SDK singleton's current camera info rather than from the
        // naturalId argument.
        val deviceId = FenrofenUser.getInstance().cameraInfo.deviceID
        // Emits only while the camera row exists, mapping each row to its favorite flag.
        return repository.getCameraByNaturalIdFlow(deviceId, houseId).filterNotNull().map { it.favorite }
    }

    override suspend fun setFavorite(
        naturalId: String,
        houseId: Int,
        favorite: Boolean,
    ) {
        // If no camera matches, nothing is saved and no error is raised.
        repository.getCameraByNaturalId(naturalId, houseId)?.also {
            favoritesRepository.saveSingleEntityFavorite(it, favorite)
        }
    }
}
