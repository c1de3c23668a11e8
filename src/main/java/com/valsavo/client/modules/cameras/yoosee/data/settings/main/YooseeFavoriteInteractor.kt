/*
 * Reads and writes the favorite flag of a camera looked up by natural id and house id, through
 * YooseeRepository and FavoritesRepository.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.main

import com.valsavo.client.modules.cameras.settings.interactor.main.IFavoriteInteractor
import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class YooseeFavoriteInteractor(
  private val favoritesRepository: FavoritesRepository
) : IFavoriteInteractor {
  /**
   * Null emissions are dropped, and only changes to the favorite flag pass. Updates to a camera's
   * other fields therefore emit nothing.
   */
  override suspend fun isFavorite(naturalId: String, houseId: Int): Flow<Boolean> =
    YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId)
      .filterNotNull()
      .distinctUntilChangedBy { it.favorite }
      .map { it.favorite }

  override suspend fun setFavorite(naturalId: String, houseId: Int, favorite: Boolean) {
    // If no camera matches, nothing is saved and no error is raised.
    val camEntity = YooseeRepository.getCameraByNaturalId(naturalId, houseId) ?: return
    favoritesRepository.saveSingleEntityFavorite(camEntity, favorite)
  }
}
